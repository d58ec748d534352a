/*
 * Second step of password recovery: the page shows the number from the "phone" extra, starts the
 * TimeCount on the code-request text, and takes a code plus the new password typed twice. Tapping
 * the code text runs RegistHand, which asks for a code for phone and toasts by status. Tapping the
 * button runs Btn, whose checks must all pass before SetRegistHand sends mobile, the code and the
 * encryptBASE64 form of the password. Both handler classes share the activity's model and entity
 * fields: each constructor creates its model, doTask fills the entity, and updateUI reads it.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.entity.FindPwdEntity;
import com.example.yiyaoguan111.entity.ResetPwdEntity;
import com.example.yiyaoguan111.model.FindPwdModel;
import com.example.yiyaoguan111.model.ResetPwdModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.TimeCount;

/******************************************************
 * 功能描述： 找回密码页面 设置新密码
 * 
 *类名：FindSetPswActivity
 ******************************************************/
public class FindSetPswActivity extends BaseNewActivity implements
		View.OnClickListener {
	private ImageButton back;// 后退按钮
	private Button btn;// 下一步按钮
	private TextView coder_d;// 发送验证码按钮
	private EditText psw, topsw;// 设置新密码
	private EditText codr_ed;// 验证码
	/**
	 * Replaced by getIntent() at the start of initView, so this empty Intent is never read for
	 * extras.
	 */
	private Intent intent = new Intent();// 接收传值
	/**
	 * mobile and phone both come from the same "phone" extra; mobile goes out with the reset
	 * request, phone with the code request.
	 */
	private String mobile;// 手机号
	/**
	 * Assigned by SetRegistHand.doTask and read by its updateUI; null until a reset request has
	 * run.
	 */
	private ResetPwdEntity entity;// 重置密码实体类
	private TextView title_text;// 页面标题
	private String phone;// 手机号
	private FindPwdEntity verifyEntity;// 验证码实体类
	/**
	 * Started once when the page opens and started again on each code request.
	 */
	private TimeCount timeCount;// 定时器
	private ResetPwdModel model;// 密码重置协议
	private FindPwdModel verifyModel;// 验证码协议
	/** 密码 */
	private String password;// 设置新密码
	/**
	 * Trimmed copies of the field text, refreshed on every Btn call and read later by
	 * SetRegistHand.doTask.
	 */
	private String vcode, toPsw;// 验证码, 重复密码
	// 密码输入框右侧 显示隐藏密码的布局
	private ImageButton findsetpsw_pwd_guan, findsetpsw_psw_kai,
			findsetpsw_confirmpsw_guan, findsetpsw_confirmpsw_kai;
	private LinearLayout findsetpsw_ll;

	@Override
	public void setupView() {
		initView();

	}

	/******************************************************
	 * 功能描述： 找回密码页面 设置新密码方法
	 ******************************************************/
	private void initView() {
		// 跳转传值
		intent = getIntent();
		// 点击输入框外 空白处 影藏软键盘
		findsetpsw_ll = getLinearLayout(R.id.findsetpsw_ll);
		// 密码输入框右侧 隐藏显示密码
		findsetpsw_pwd_guan = getImageButton(R.id.findsetpsw_pwd_guan);// 设置密码
		// Each password field has a closed and an open button; onClick hides the tapped one and
		// shows its partner, so the pair swaps on every tap.
		findsetpsw_psw_kai = getImageButton(R.id.findsetpsw_psw_kai);
		findsetpsw_confirmpsw_guan = getImageButton(R.id.findsetpsw_confirmpsw_guan);// 确认密码
		findsetpsw_confirmpsw_kai = getImageButton(R.id.findsetpsw_confirmpsw_kai);
		// 传递过来的手机号
		mobile = intent.getStringExtra("phone");
		// 标题里的手机号
		title_text = this
				.getTextView(R.id.findsetpsw_loginpsw_title_dialog);
		// 传递过来的手机号
		phone = intent.getStringExtra("phone");
		// 设置标题为手机号
		title_text.setText("我们已发送验证码至" + intent.getStringExtra("phone"));
		// 输入验证码
		codr_ed = this.getEdit(R.id.findsetpsw_loginpsw_codr);
		// 输入验证码 文本按钮
		coder_d = this.getTextView(R.id.findsetpsw_loginpsw_codr_text);

		// __*新密码
		psw = this.getEdit(R.id.findsetpsw_loginpsw_setpsw);
		// __*重复新密码
		topsw = this.getEdit(R.id.findsetpsw_loginpsw_tosetpsw);
		// 下一步按钮
		btn = this.getButton(R.id.findsetpsw_loginpsw_btn);
		// 返回按钮
		back = this.getImageButton(R.id.findsetpsw_title_left_ib);
		// 发送验证码按钮 添加监听
		coder_d.setOnClickListener(this);
		// 按钮监听
		Onclik();
		/** 新建定时器对象 */
		timeCount = new TimeCount(60000L, 1000L, coder_d);
		// 开启定时器
		timeCount.start();

	}

	/**
	 * 监听
	 */
	private void Onclik() {
		// 点击空白处 隐藏键盘
		findsetpsw_ll.setOnTouchListener(this);
		// 下一步按钮 添加监听
		btn.setOnClickListener(this);
		// 返回按钮
		back.setOnClickListener(this);
		// 密码输入框右侧图片 监听
		findsetpsw_pwd_guan.setOnClickListener(this);
		// All four toggle buttons go to this activity's onClick, which tells them apart by view
		// id.
		findsetpsw_psw_kai.setOnClickListener(this);
		findsetpsw_confirmpsw_guan.setOnClickListener(this);
		findsetpsw_confirmpsw_kai.setOnClickListener(this);
	}

	/******************************************************
	 * 功能描述：请求发送验证码
	 ******************************************************/
	class RegistHand extends HandlerHelp {

		/**
		 * Creating the handler also replaces the activity's verifyModel, so each code request
		 * builds a new FindPwdModel on the given context.
		 */
		public RegistHand(Context context) {
			super(context);
			/** 获取验证码协议 */
			verifyModel = new FindPwdModel(context);
		}

		/**
		 * Maps verifyEntity's status: "0" internal error, "1" code is being sent, "2" phone number
		 * not found, anything else a phone-number-empty toast. It reads the entity that doTask
		 * assigned, so doTask has to have run first.
		 */
		@Override
		public void updateUI() {
			/** 请求状态 */
			if (verifyEntity.getStatusCode().equals("0")) {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "内部错误");
			} else if (verifyEntity.getStatusCode().equals("1")) {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "验证码即将下发到你手机");
			} else if (verifyEntity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "手机号码不存在");
			} else {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "手机号码为空");
			}

		}

		/**
		 * Requests a code for phone and keeps the returned entity in verifyEntity for updateUI.
		 */
		@Override
		public void doTask(Message msg) throws Exception {
			/** 获取验证码实体类 */
			verifyEntity = verifyModel.RequestFindPwdInfo(phone);

			LOG.i("注册测试:", verifyEntity.getStatusCode());
		}

		/**
		 * Empty body, so this handler adds nothing of its own in the no-network path.
		 */
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}

	/******************************************************
	 * 功能描述：修改密码协议 提交重新设置的密码和验证码
	 ******************************************************/
	class SetRegistHand extends HandlerHelp {

		/**
		 * Like RegistHand, stores a new ResetPwdModel in the shared model field.
		 */
		public SetRegistHand(Context context) {
			super(context);
			/** 获取重置密码协议 */
			model = new ResetPwdModel(context);
		}

		@Override
		public void updateUI() {
			// Status "1" is the only success path: it toasts success and calls
			// SelfCenter_Login_Activity.upActivity with this activity; "0", "2", "3" and "4" give
			// their own toasts and any other code a generic failure toast.
			if (entity.getStatusCode().equals("0")) {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "内部错误");
			} else if (entity.getStatusCode().equals("1")) {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "密码重置成功");

				SelfCenter_Login_Activity.upActivity(FindSetPswActivity.this);
			} else if (entity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "验证码不正确");
			} else if (entity.getStatusCode().equals("3")) {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "手机号码已存在");
			} else if (entity.getStatusCode().equals("4")) {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "必填字段为空");
			} else {
				ActivityUtil.showToast(FindSetPswActivity.this.context, "注册失败");
			}
		}

		/**
		 * Sends mobile together with vcode and password exactly as Btn last set them, the password
		 * passed through ActivityUtil.encryptBASE64; Btn must run first so these fields hold the
		 * current input.
		 */
		@Override
		public void doTask(Message msg) throws Exception {
			/** 获取重置密码实体类 */
			entity = model.RequestResetPwdInfo(mobile, vcode,
					ActivityUtil.encryptBASE64(password));
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}

	/******************************************************
	 * 功能描述：按钮点击事件 设置新密码 判断验证码 与 密码 是否正确
	 ******************************************************/
	private void Btn() {
		// 密码
		password = psw.getText().toString().trim();
		// 验证码
		vcode = codr_ed.getText().toString().trim();
		// 重复密码
		toPsw = topsw.getText().toString().trim();

		// 判断是否为空
		if (vcode == null || vcode.equals("")) {
			// Checks run top to bottom and stop at the first failure, so each tap shows at most
			// one toast; the values were trimmed above, so only inner spaces can reach the
			// replaceBlank check.
			ActivityUtil.showToast(context, "请输入验证码");
		} else if (password == null || password.equals("")) {
			ActivityUtil.showToast(context, "密码不能为空");
		} else if (!ActivityUtil.isPsw(password)) {
			/** 判断密码格式是否正确 */
			ActivityUtil.showToast(context, ActivityUtil.isPswMsg(password));
		} else if (!ActivityUtil.replaceBlank(password).equals(password)) {
			/** 判断密码是否有空格 */
			ActivityUtil.showToast(context, "密码中不能包含空格");
		} else if (!ActivityUtil.checkPsw(password)) {
			/** 判断密码是否为字母数字组合 */
			ActivityUtil.showToast(context, "密码应为6-20字母数字组合");
		} else if (!toPsw.equals(password)) {
			// The comparison uses trimmed values, so "abc123 " in one field and "abc123" in the
			// other count as equal.
			ActivityUtil.showToast(context, "两次密码不一致");
		} else if (!toPsw.equals(password)) {
			/** 当两次输入的密码不一致的时候 */
			ActivityUtil.showToast(context, "两次密码不一致");
		} else if (vcode.length() != 6) {
			// Worked case: code "12345" with matching valid passwords stops here, since its length
			// is 5 and not 6.
			ActivityUtil.showToast(context, "验证码不正确");
			/** 密码不少于6位小于20位 */
		} else if ((password.length() < 20) && (password.length() >= 6)) {
			/** 执行线程 请求修改密码协议 */
			new SetRegistHand(context).execute();
		} else {
			// Reached when the length is outside 6 to 19, e.g. a 20-character password; 6 through
			// 19 characters start SetRegistHand instead.
			ActivityUtil.showToast(context, "密码应为6-20字母数字组合");
		}

	}

	@Override
	public void setContent() {
		// The view ids looked up in initView come from this layout.
		setContentView(R.layout.activity_findsetpsw);

	}

	@Override
	public void setModel() {

	}

	/******************************************************
	 * 功能描述：是否有intent传递过来的值
	 ******************************************************/
	@Override
	public boolean getIntentValue() {
		return true;
	}

	/******************************************************
	 * 功能描述：点击事件
	 * 
	 * @param v
	 ******************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.findsetpsw_title_left_ib:
			finish();
			// finish is followed by ActivityUtil.finishEnd on this activity, the same pair
			// onKeyDown uses for the hardware back key.
			ActivityUtil.finishEnd(FindSetPswActivity.this);
			break;
		// Each tap sends a new code request and calls start on the timer again.
		case R.id.findsetpsw_loginpsw_codr_text:
			/** 获取连接对象并且执行线程 */
			new RegistHand(context).execute();
			/** 开启定时器 */
			timeCount.start();
			break;
		case R.id.findsetpsw_pwd_guan:
			findsetpsw_pwd_guan.setVisibility(View.GONE);
			findsetpsw_psw_kai.setVisibility(View.VISIBLE);
			// Setting only the visible-password variation replaces the masked type, so the typed
			// characters show.
			psw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			// Moves the cursor to the end of the text after the input type changes, so further
			// typing is appended.
			Editable etable = psw.getText();
			Selection.setSelection(etable, etable.length()); // 光标位置 内容长度
			break;
		case R.id.findsetpsw_psw_kai:
			findsetpsw_psw_kai.setVisibility(View.GONE);
			findsetpsw_pwd_guan.setVisibility(View.VISIBLE);
			// Restores text class plus password variation, which masks the characters again.
			psw.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etable2 = psw.getText();
			Selection.setSelection(etable2, etable2.length()); // 光标位置为内容长度
			break;
		// Same swap for the confirm field topsw.
		case R.id.findsetpsw_confirmpsw_guan:
			findsetpsw_confirmpsw_guan.setVisibility(View.GONE);
			findsetpsw_confirmpsw_kai.setVisibility(View.VISIBLE);
			topsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			Editable etable3 = topsw.getText();
			Selection.setSelection(etable3, etable3.length()); // 光标位置 内容长度
			break;
		case R.id.findsetpsw_confirmpsw_kai:
			findsetpsw_confirmpsw_kai.setVisibility(View.GONE);
			findsetpsw_confirmpsw_guan.setVisibility(View.VISIBLE);
			topsw.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etable4 = topsw.getText();
			Selection.setSelection(etable4, etable4.length()); // 光标位置 内容长度
			break;
		case R.id.findsetpsw_loginpsw_btn:
			/**
			 * 按钮点击事件 设置新密码
			 */
			Btn();
			break;
		default:
			break;
		}

	}

	/**
	 * 重写onKeyDown 重新定义回退键功能
	 * 
	 * @param keyCode
	 *            用户按键的键盘代码
	 * @param event
	 *            包含有关按键事件信息的KeyEvent对象
	 * @return 是否已处理该按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		/** KEYCODE_BACK = 4; 返回 */
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			this.finish();
			ActivityUtil.finishEnd(this);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
