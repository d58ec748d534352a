/*
 * Drives the last step of phone registration: the user enters the SMS verification code and a
 * password twice, and the screen registers and then logs in with those values. initView reads the
 * phone number passed by upActivity and starts a 60-second resend countdown. Button clicks go
 * through onClick. Btn validates the inputs and starts SetRegistHand. A status of "1" from that
 * request starts LoginHandler, and a successful login stores the session token in the user table
 * and in CacheUtils. Each handler stores its response in an activity field that its updateUI then
 * reads.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.dao.User;
import com.example.yiyaoguan111.entity.LoginEntity;
import com.example.yiyaoguan111.entity.RegisterEntity;
import com.example.yiyaoguan111.entity.VerifyEntity;
import com.example.yiyaoguan111.model.LoginModel;
import com.example.yiyaoguan111.model.RegisterModel;
import com.example.yiyaoguan111.model.VerifyModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.TimeCount;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class RegistSetPswActivity extends BaseNewActivity implements View.OnClickListener {
	private ImageButton back;
	private TextView title_text;
	private EditText psw;
	/**
	 * Set to the current instance in setupView so that a successful login can finish this screen
	 * together with the other registration and login screens.
	 */
	public static Activity activity;
	private EditText codr_ed;
	private TextView coder_d;
	private Button btn;
	private EditText topsw;
	/**
	 * Btn fills password, vcode and toPsw from the inputs, and the request handlers read them
	 * later; token is filled only after a successful login.
	 */
	private String password;
	private String vcode;
	private String toPsw;
	private String phone;
	private String token;
	// 设置注册Model
	private RegisterModel model;
	private RegisterEntity entity;
	private Intent intent = new Intent();
	private String mobile;
	// 获取验证码
	private VerifyModel verifyModel;
	private VerifyEntity verifyEntity;
	// 登录
	LoginModel loginModel;
	LoginEntity loginEntity;
	private TimeCount timeCount;
	private String userName;
	/**
	 * Sent as the source argument of every registration request.
	 */
	private String source = "Android";
	/**
	 * Created when the activity is constructed, passing this activity; the userDao taken from it
	 * is used only on the login success path.
	 */
	DataHelper helper = new DataHelper(this);
	Dao<User, Integer> userDao = helper.getUserDao();
	private User user;
	private LinearLayout registsetpsw_ll;
	private ImageButton regist_pwd_guan;
	private ImageButton regist_psw_kai;
	private ImageButton regist_confirmpsw_guan;
	private ImageButton regist_confirmpsw_kai;

	@Override
	public void setupView() {
		activity = this;
		initView();
	}

	/**
	 * The "phone" extra put in by upActivity goes into both mobile and phone; registration and
	 * login send mobile, and the code resend sends phone.
	 */
	private void initView() {
		intent = getIntent();
		mobile = intent.getStringExtra("phone");
		registsetpsw_ll = getLinearLayout(R.id.registsetpsw_ll);

		regist_pwd_guan = getImageButton(R.id.regist_pwd_guan);
		regist_psw_kai = getImageButton(R.id.regist_psw_kai);
		regist_confirmpsw_guan = getImageButton(R.id.regist_confirmpsw_guan);
		regist_confirmpsw_kai = getImageButton(R.id.regist_confirmpsw_kai);

		title_text = getTextView(R.id.setregist_loginpsw_title_dialog);
		title_text.setText("我们已发送验证码至" + (intent.getStringExtra("phone")));
		phone = intent.getStringExtra("phone");

		codr_ed = getEdit(R.id.setregist_loginpsw_codr);
		coder_d = getTextView(R.id.setregist_loginpsw_codr_text);

		psw = getEdit(R.id.setregist_loginpsw_setpsw);
		topsw = getEdit(R.id.setregist_loginpsw_tosetpsw);

		btn = getButton(R.id.setregist_loginpsw_btn);
		back = getImageButton(R.id.re_title_left_ib);

		// 添加事件
		Onclik();

		// 计时功能
		timeCount = new TimeCount(60000, 1000, coder_d);
		// The title already says a code was sent, so the countdown starts at once: 60000 ms in
		// 1000 ms ticks, with coder_d passed to the timer.
		timeCount.start();
	}

	// 添加事件
	private void Onclik() {
		// setOnTouchListener(this) compiles only if this activity is an OnTouchListener, which it
		// gets from BaseNewActivity because this class declares only OnClickListener.
		registsetpsw_ll.setOnTouchListener(this);
		btn.setOnClickListener(this);
		back.setOnClickListener(this);
		coder_d.setOnClickListener(this);
		regist_pwd_guan.setOnClickListener(this);
		regist_psw_kai.setOnClickListener(this);
		regist_confirmpsw_guan.setOnClickListener(this);
		regist_confirmpsw_kai.setOnClickListener(this);
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown, so a request is sent only
	 * when every check passes.
	 */
	private void Btn() {

		password = psw.getText().toString().trim();
		vcode = codr_ed.getText().toString().trim();
		toPsw = topsw.getText().toString().trim();

		// 验证码是否为空
		if (vcode != null && !vcode.equals("")) {
			if (password != null && !password.equals("")) {
				// 密码是否是字母和数字
				if (!ActivityUtil.isPsw(password)) {
					ActivityUtil.showToast(context, ActivityUtil.isPswMsg(password));
				}
				// 密码是否由字母和数字组成 6-20
				else if (!ActivityUtil.checkPsw(password)) {
					ActivityUtil.showToast(context, "密码要求6-20位数字和字母组合");
				} else if (!ActivityUtil.replaceBlank(password).equals(password)) {
					ActivityUtil.showToast(context, "密码中可能包含空格");
				} else if (vcode.length() != 6) {
					ActivityUtil.showToast(context, "验证码不正确");
				}
				// 密码是否一致
				else {
					// 确认密码是否为空
					if (toPsw != null && !toPsw.equals("")) {
						// 确认密码是否一致
						if (!password.equals(toPsw)) {
							ActivityUtil.showToast(context, "两次密码不一致");
						} else {
							// Starts the registration request, which reads password and vcode from
							// the fields set above.
							new SetRegistHand(context).execute();
						}
					} else {
						ActivityUtil.showToast(context, "两次密码不一致");
					}
				}
			} else {
				ActivityUtil.showToast(context, "密码不能为空");
			}
		} else {
			ActivityUtil.showToast(context, "请输入验证码");
		}
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_registsetpsw);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_title_left_ib:
			finish();
			ActivityUtil.finishEnd(this);
			break;

		// Resend requests a new code for phone and restarts the countdown on the same TimeCount.
		case R.id.setregist_loginpsw_codr_text:
			new RegistHand(context).execute();
			timeCount.start();
			break;
		// 免费注册界面的各种小图标
		case R.id.regist_pwd_guan:

			// The eye icons work in pairs on each field; clicking one hides it, shows its partner
			// and switches the field between plain and masked input.
			regist_pwd_guan.setVisibility(View.GONE);
			regist_psw_kai.setVisibility(View.VISIBLE);
			psw.setInputType(0x90);// 设置显示为文本
			Editable etable = psw.getText();
			// Puts the cursor back at the end of the text after the input type changes.
			Selection.setSelection(etable, etable.length());
			break;

		case R.id.regist_psw_kai:

			regist_psw_kai.setVisibility(View.GONE);
			regist_pwd_guan.setVisibility(View.VISIBLE);
			// Sets the password field back to masked input, the reverse of the regist_pwd_guan
			// case.
			psw.setInputType(0x81);// 显示为密码InputType.TYPE_CLASS_TEXT |
									// InputType.TYPE_TEXT_VARIATION_PASSWORD
			Editable etable2 = psw.getText();
			Selection.setSelection(etable2, etable2.length());
			break;

		case R.id.regist_confirmpsw_guan:

			regist_confirmpsw_guan.setVisibility(View.GONE);
			regist_confirmpsw_kai.setVisibility(View.VISIBLE);
			// Applies the same plain-text switch to the confirmation field, tracked by its own
			// pair of icons.
			topsw.setInputType(0x90);// 设置显示为文本
			Editable etable3 = topsw.getText();
			Selection.setSelection(etable3, etable3.length());
			break;

		case R.id.regist_confirmpsw_kai:

			regist_confirmpsw_kai.setVisibility(View.GONE);
			regist_confirmpsw_guan.setVisibility(View.VISIBLE);
			topsw.setInputType(0x81);// 显示为密码
			Editable etable4 = topsw.getText();
			Selection.setSelection(etable4, etable4.length());
			break;

		case R.id.setregist_loginpsw_btn:
			Btn();
			break;
		}
	}

	// 返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press (repeat count 0) is handled here; held-key repeats go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			finish();
			ActivityUtil.finishEnd(this);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Entry point for this screen; the phone it passes becomes the "phone" extra read in initView.
	 */
	public static void upActivity(Activity activity, String phone) {
		Intent rpsIntent = new Intent(activity, RegistSetPswActivity.class);
		rpsIntent.putExtra("phone", phone);
		activity.startActivity(rpsIntent);
	}

	/***
	 * 注册 + 登陆获取数据存储SQL
	 */
	public void getData() {

		// Builds the User from mobile and token without saving it, so token must already hold the
		// session id; LoginHandler sets it before calling this.
		user = new User();
		LOG.i("注册+登录", "..." + mobile);
		user.setSessionId(token);
		user.setUserName(mobile);
		LOG.i("登陆SQL存储", "TOKEN");

	}
	// 注册获取验证码
	class RegistHand extends HandlerHelp {
		public RegistHand(Context context) {
			super(context);
			// The model is stored in an activity field, and doTask uses it for the request.
			verifyModel = new VerifyModel(context);
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The response stays in verifyEntity, and updateUI reads it there.
			verifyEntity = verifyModel.RequestVerifyInfo(phone);
			LOG.i("注册测试:", verifyEntity.getStatusCode());
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void updateUI() {
			// Status codes: "0" internal error, "1" code sent, "2" number already registered, any
			// other value unknown error.
			if (verifyEntity.getStatusCode().equals("0")) {
				ActivityUtil.showToast(context, "内部错误");

			} else if (verifyEntity.getStatusCode().equals("1")) {
				ActivityUtil.showToast(context, "验证码即将下发到你手机");
			} else if (verifyEntity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(context, "手机号码已注册，请试试直接登陆");
			} else {
				ActivityUtil.showToast(context, "出现未知错误");
			}
		}
	}

	/***
	 * 提交注册
	 * 
	 */
	class SetRegistHand extends HandlerHelp {

		public SetRegistHand(Context context) {
			super(context);
			model = new RegisterModel(context);
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The password is Base64-encoded through encryptBASE64 before it is sent, together
			// with the code, the phone number and source.
			entity = model.RequestRegisterInfo(mobile,
					ActivityUtil.encryptBASE64(password), vcode, source);
			LOG.i("注册页面", vcode);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

		@Override
		public void updateUI() {
			// Only status "1" continues, by starting a login; "2" to "4" show specific messages
			// and any other value shows a generic failure.
			if (entity.getStatusCode().equals("0")) {
				ActivityUtil.showToast(context, "内部错误");

			} else if (entity.getStatusCode().equals("1")) {
				// Logs in right away with the same mobile and password that were just registered.
				new LoginHandler(context).execute();

			} else if (entity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(context, "验证码不正确");
			} else if (entity.getStatusCode().equals("3")) {
				ActivityUtil.showToast(context, "手机号码已存在");

			} else if (entity.getStatusCode().equals("4")) {
				ActivityUtil.showToast(context, "必填字段为空");

			} else {
				ActivityUtil.showToast(context, "注册失败");
			}
		}
	}

	// 登陆
	class LoginHandler extends HandlerHelp {

		@Override
		public void doTask(Message msg) throws Exception {
			LOG.i("LOGING+9.24", mobile + "=======");
			// Uses the same Base64 encoding as registration, so the login sends the password in
			// the same form.
			loginEntity = loginModel.RequestLoginInfo(mobile,ActivityUtil.encryptBASE64(password));
		}

		public LoginHandler(Context context) {
			super(context);
			loginModel = new LoginModel(context);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void updateUI() {
			// A null loginEntity is reported as a network failure and not read further.
			if (loginEntity != null) {

				if (loginEntity.getStatusCode().equals("0")) {

					ActivityUtil.showToast(context, "内部错误");

				}

				else if (loginEntity.getStatusCode().equals("1")) {
					// The session id must be in token before getData, because getData copies it
					// into the new User.
					token = loginEntity.getSessionId();

					// 存储SQL
					getData();
					try {
						// A failed insert is only printed, and the token and username are still
						// cached after it.
						userDao.create(user);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					CacheUtils.putString(context, StringUtil.TOKEN, token);
					CacheUtils.putString(context, StringUtil.USERNAME, mobile);

					ActivityUtil.showToast(context, "登录成功");

					// 消除页面
					if (SelfCenter_Register_Activity.activity != null) {
						SelfCenter_Register_Activity.activity.finish();
					}
					if (SelfCenter_CIARegister_Activity.activity != null) {
						SelfCenter_CIARegister_Activity.activity.finish();
					}
					if (RegistSetPswActivity.activity != null) {
						RegistSetPswActivity.activity.finish();
					}
					if (RegistSetPsw_CIA_Activity.activity != null) {
						RegistSetPsw_CIA_Activity.activity.finish();
					}
					if (RegistSetPsw_CIA_IdentifyCode_Activity.activity != null) {
						RegistSetPsw_CIA_IdentifyCode_Activity.activity
								.finish();
					}
					if (SelfCenter_Login_Activity.logActivity != null) {
						SelfCenter_Login_Activity.logActivity.finish();
					}

				}

				else if (loginEntity.getStatusCode().equals("2")) {

					ActivityUtil.showToast(context, "账号或密码不正确");
					// Status "2" shows the reminder text as a second toast when it is not empty.
					if (!loginEntity.getReminder().equals("")) {
						ActivityUtil.showToast(context, loginEntity.getReminder());
					}

				} else if (loginEntity.getStatusCode().equals("3")) {

					ActivityUtil.showToast(context, "账号或密码不正确");
				}

				else if (loginEntity.getStatusCode().equals("4")) {

					ActivityUtil.showToast(context, "用户已锁定");

				}

				else {

					// Any status not matched above is reported as a missing account.
					ActivityUtil.showToast(context, "账号不存在");

				}

			}

			else {

				ActivityUtil.showToast(context, "网络请求失败");

			}

		}
	}
}
