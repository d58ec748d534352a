/*
 * Runs a phone-and-password login screen and a WeChat sign-in, and closes itself once a session is
 * stored. setupView reads the launch extras and wires the views. Taps go through onClick, which
 * skips repeated taps via ActivityUtil.isFastClick and hands off to login, WeChat, password reset,
 * registration or leaving. A password login runs LoginHandler, whose doTask fills loginEntity from
 * LoginModel and whose updateUI branches on the status code. A WeChat login runs an OAuth request
 * through the Umeng service, then WXHandle against UnionLoginModel; both successful paths save a
 * User row through the ORMLite dao, cache the session id and user name with CacheUtils, and end in
 * TZ.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.dao.User;
import com.example.yiyaoguan111.entity.LoginEntity;
import com.example.yiyaoguan111.entity.UnionLoginEntity;
import com.example.yiyaoguan111.model.LoginModel;
import com.example.yiyaoguan111.model.UnionLoginModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.j256.ormlite.dao.Dao;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.sql.SQLException;
import java.util.List;

//用户登陆页
public class SelfCenter_Login_Activity extends BaseNewActivity implements
		View.OnClickListener {
	private EditText phone; // 手机号账户输入框
	/**
	 * login_pwd_guan is shown while the password is masked and switches it to visible text;
	 * login_psw_kai does the reverse, so exactly one of the two is visible after either click.
	 */
	private ImageButton login_pwd_guan, login_psw_kai;// 关闭显示密码,开闭显示密码
	private EditText psw; // 密码输入框
	private Button login_btn; // 登陆按钮
	private TextView wangjiPsw, phoneRrgist;// 忘记密码,手机号注册
	private LinearLayout weixinLogin;
	private ImageView back;
	/**
	 * Replaced by the launching intent in initView, so WangPsw and Regst retarget that same intent
	 * and pass its extras on to the next screen.
	 */
	Intent intent = new Intent();

	DataHelper helper = new DataHelper(this); // 使用ormlite数据库
	/**
	 * Created while the activity is being constructed, from the helper built just above, so the
	 * dao exists before any handler calls create on it.
	 */
	Dao<User, Integer> userDao = helper.getUserDao();
	private List<User> list;
	private User user;
	/**
	 * Holds the session id from the latest successful login reply; getData and getData1 copy it
	 * into a new User before it is saved.
	 */
	private String token = "";
	private String gettoken="";
	private String getx_token="";
	private String userName, userPsw;// 用户名(账号手机号),用户密码
	
	private RelativeLayout abScrollView;
	
	LoginModel loginModel;
	// 登陆
	LoginEntity loginEntity;

	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	
	/**
	 * Counts replies with status "2" in BaoBiao; on the sixth one BaoTag turns false and logBtn
	 * refuses further attempts for this instance.
	 */
	private int tag = 0;
	private boolean BaoTag = true;
	
	/**
	 * Built with this activity as context when it is constructed; WXLogin uses it only to check
	 * that WeChat is installed and supports the API.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	
	//获取相对应的Activity
	public static Activity myActivity;
	/**
	 * Filled from the launching intent's extras in setupView, or set to "" when the intent carries
	 * no extras bundle.
	 */
	private String fenleiname, fenleiID, keyword, shangpinname, pinpainame,
            pid, log, Tag, bid;

	public static Activity logActivity;

	//初始化页面
	public void setupView() {
		myActivity = this;
        // Every key is read from the same bundle; a key missing from a non-null bundle leaves its
        // field null instead of "".
        if (getIntent().getExtras() != null) {// 判断是否为null 防止未传值的错误。
            Tag = getIntent().getExtras().getString("fromtag");
            bid = getIntent().getExtras().getString("Bid");
            pinpainame = getIntent().getExtras().getString("pinpainame");
            pid = getIntent().getExtras().getString("pid");
            shangpinname = getIntent().getExtras().getString("shangpinname");

            fenleiname = getIntent().getExtras().getString("fenleiname");
            fenleiID = getIntent().getExtras().getString("fenleiID");
            keyword = getIntent().getExtras().getString("keyword");
            log = getIntent().getExtras().getString("log");
        } else {
            Tag = "";
            bid = "";
            pinpainame = "";
            pid = "";
            shangpinname = "";
            fenleiname = "";
            fenleiID = "";
            keyword = "";
            log = "";
        }
		initView();
		logActivity = this;
	}

	//获取intent传递过来的值
	private void initView() {
		intent = getIntent();

		// Starts as "" so that a missing or empty "phone" extra leaves the account field empty
		// rather than showing null.
		String mobile = "";
		if (intent.getStringExtra("phone") != null
				&& !intent.getStringExtra("phone").equals("")) {
			mobile = intent.getStringExtra("phone");

		}

		phone = getEdit(R.id.login_zhanghao_phone_ed);
		if (mobile.equals("") || mobile != null) {
			phone.setText(mobile);
		}

		login_pwd_guan = getImageButton(R.id.login_pwd_guan);
		login_psw_kai = getImageButton(R.id.login_psw_kai);
		psw = getEdit(R.id.login_psw_ed);
		// 登陆
		login_btn = getButton(R.id.login_btn);
		// 忘记密码
		wangjiPsw = getTextView(R.id.login_wangjiPsw_text);
		// 手机号注册
		phoneRrgist = getTextView(R.id.login_regist_text);
		// 微信登陆
		weixinLogin = getLinearLayout(R.id.login_weixin_login_lineralayout);
		// 返回
		back = getImageView(R.id.login_back_image);
		
		abScrollView = (RelativeLayout) findViewById(R.id.self_log_scrollView);
		// Hides the soft keyboard when the background is touched, using the window token of the
		// currently focused view.
		abScrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
			}
		});
		initOnClik();
	}

	//添加点击事件
	private void initOnClik() {
		// A view keeps only one touch listener, so this call replaces the keyboard-hiding listener
		// that initView set just before calling this method.
		abScrollView.setOnTouchListener(this);
		// 登陆
		login_btn.setOnClickListener(this);
		// 微信登陆
		weixinLogin.setOnClickListener(this);
		// 忘记密码
		wangjiPsw.setOnClickListener(this);
		// 手机号注册
		phoneRrgist.setOnClickListener(this);
		// 返回
		back.setOnClickListener(this);
		// 查看密码
		login_pwd_guan.setOnClickListener(this);
		login_psw_kai.setOnClickListener(this);
	}

	//登陆方法
	private void logBtn() {
		LOG.i("点击登陆", "LOGIN");
		userName = phone.getText().toString().trim();
		userPsw = psw.getText().toString().trim();
		// Checks run in order and only the first failing one shows a toast, so an empty account
		// hides every password problem.
		if (userName == null || userName.equals("")) {
			ActivityUtil.showToast(context, "账号不能为空");
		} else if (userPsw == null || userPsw.equals("")) {
			ActivityUtil.showToast(context, "密码不能为空");
		} else if (!ActivityUtil.replaceBlank(userPsw).equals(userPsw)) {
			ActivityUtil.showToast(context, "密码中可能包含空格");
		} else if (!BaoTag) {
			ActivityUtil.showToast(context, "账户被冻结20分钟");
		} else {

			// 登陆
			new LoginHandler(context).execute();
			try {
				putSqlData();
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			} 

		}

	}
	
	//微信登陆方法
	private void WXLogin() {

		// Both conditions must hold; an installed WeChat that fails isWXAppSupportAPI still gets
		// the not-installed toast.
		boolean sIsWXAppInstalledAndSupported;
		sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
				&& msgApi.isWXAppSupportAPI();
		if (!sIsWXAppInstalledAndSupported) {
			ActivityUtil.showToast(context, "未安装微信");
		} else {
			WEIXINLOG();
		}

	}

	//跳转到找回密码界面FindPswActivity
	private void WangPsw() {
		intent.setClass(context, FindPswActivity.class);
		startActivity(intent);
		ActivityUtil.finishEnd(SelfCenter_Login_Activity.this);
	}

	//跳转到注册界面	SelfCenter_Register_Activity
	private void Regst() {
		intent.setClass(context, SelfCenter_Register_Activity.class);
		// Leaves the cached flag "login" set to "login" before the registration screen opens.
		CacheUtils.putString(context, "login", "login");
		startActivity(intent);
		ActivityUtil.finishEnd(SelfCenter_Login_Activity.this);
	}


	//保存Sql数据,读出Token,放入TOKEN中
	private void putSqlData() throws java.sql.SQLException 
	{
		userDao = helper.getUserDao();
		
		try 
		{
			  
			  list = userDao.queryForAll();
			  
		} 
		catch (SQLException e) 
		{
			  e.printStackTrace();
		}
		
		// Every row overwrites gettoken, so the last row returned wins; rows with session ids A
		// then B store B. An empty table leaves the previous value, initially "", and that value
		// is still cached.
		for (User user : list) 
		{
			getx_token = user.getSessionId();
			gettoken = getx_token;
		}
		CacheUtils.putString(context, StringUtil.TOKEN, gettoken);

		LOG.i("6/12登陆", "TOKEN");
	}
	
	//初始化页面
	public void setContent() {
		setContentView(R.layout.activity_login);
	}

	public boolean getIntentValue() {
		return true;
	}

	public void setModel() {
	
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮点击
			case R.id.login_back_image :
				// Login is disabled before TZ, which enables it again just before the activity
				// finishes.
				if (ActivityUtil.isFastClick() == false) {
					login_btn.setClickable(false);
					Intent intent = new Intent();
					// Sends a broadcast with action "288"; the login button and the hardware back
					// key send the same one.
					intent.setAction("288");
					context.sendBroadcast(intent);
					TZ();
				}
	
				break;
		// 关闭显示密码点击
			case R.id.login_pwd_guan :
				login_pwd_guan.setVisibility(View.GONE);
				login_psw_kai.setVisibility(View.VISIBLE);
				// Shows the password as plain text; the cursor is then moved back to the end of
				// the text, since changing the input type can move it.
				psw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				Editable etable= psw.getText();
				Selection.setSelection(etable, etable.length());
				break;
		// 开启显示密码点击
			case R.id.login_psw_kai :
				login_psw_kai.setVisibility(View.GONE);
				login_pwd_guan.setVisibility(View.VISIBLE);
				// Restores masking with the class and the password variation combined.
				psw.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				Editable etable1 = psw.getText();
				Selection.setSelection(etable1, etable1.length());
				break;
		// 登陆按钮点击
			case R.id.login_btn :
				if (ActivityUtil.isFastClick() == false) {
					Intent intent = new Intent();
					intent.setAction("288");
					context.sendBroadcast(intent);
					logBtn();
				}
	
				break;
		// 忘记密码点击
			case R.id.login_wangjiPsw_text :
				if (ActivityUtil.isFastClick() == false) {
					login_btn.setClickable(true);
					WangPsw();
				}
	
				break;
		// 手机号注册
			case R.id.login_regist_text :
				if (ActivityUtil.isFastClick() == false) {
					login_btn.setClickable(true);
					Regst();
				}
				
				
	
				break;
		// 微信登陆
			case R.id.login_weixin_login_lineralayout :
				if (ActivityUtil.isFastClick() == false) {
					WXLogin();
				}
	
				
				break;
	
			default :
				break;
		}
	}

	//登陆SQL储存
	public void getData() {
		// Builds the row that LoginHandler saves, pairing the new session id with the typed phone
		// account.
		user = new User();
		user.setSessionId(token); // token
		user.setUserName(userName); // 账号手机号
		LOG.i("登陆SQL存储", "TOKEN");
	}
	
	
	public void getData1() {
		user = new User();
		user.setSessionId(token); // token
		// WeChat rows are saved under a fixed name, while WXHandle caches a different fixed name
		// under StringUtil.USERNAME.
		user.setUserName("微信用户");
		LOG.i("登陆SQL存储", "TOKEN");
	}

	//微信授权与登陆
	private String uidType, source, uid, username;

	private void WEIXINLOG() {
		// Registers the WeChat handler with the Umeng SDK and turns off token refresh before the
		// OAuth request starts.
		UMWXHandler wxHandler = new UMWXHandler(context, StringUtil.WEIXINID,
				StringUtil.WEIXINKEY);
		wxHandler.addToSocialSDK();
		wxHandler.setRefreshTokenAvailable(false);
		mController.doOauthVerify(SelfCenter_Login_Activity.this,
				SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {

					@Override
					public void onStart(SHARE_MEDIA platform) {
						ActivityUtil.showToast(context, "微信授权开始");
					}

					@Override
					public void onError(SocializeException e,
							SHARE_MEDIA platform) {
						ActivityUtil.showToast(context, "微信授权错误");
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						ActivityUtil.showToast(context, "微信授权完成，开始登录");
						LOG.i("微信登陆请求参数", "" + value);
						// Only the "unionid" value from the OAuth result is kept; WXHandle.doTask
						// sends it as uid.
						uid = value.getString("unionid");
						//使用微信请求登陆
						new WXHandle(context).execute();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						ActivityUtil.showToast(context, "授权取消");
					}
				});
	}

	//微信模型
	private UnionLoginEntity unionLoginEntity;
	private UnionLoginModel unionLoginModel;

	//微信请求登陆
	private class WXHandle extends HandlerHelp {

		public WXHandle(Context context) {
			super(context);
			// The model is kept in an outer field so doTask can use it; each new WXHandle creates
			// a fresh one.
			unionLoginModel = new UnionLoginModel(context);
		}

		@Override
		public void updateUI() {
			if (unionLoginEntity != null) {
				LOG.i("30/OK", "进入处理");
				// Only status "1" counts as success; any other code shows one failure toast, and a
				// null entity means the request returned nothing.
				if (unionLoginEntity.getStatusCode().equals("1")) {
					LOG.i("微信登陆/1", "已进入");
					token = unionLoginEntity.getSessionId();

					LOG.i("微信登陆/2", "已进入");
					getData1();
					LOG.i("微信登陆/3", "已进入");

					try {
						userDao.create(user);
					} catch (java.sql.SQLException e) {
						e.printStackTrace();
					}
					LOG.i("微信登陆/4", "已进入");

					CacheUtils.putString(context, StringUtil.TOKEN, token);
					CacheUtils.putString(context, StringUtil.USERNAME, "微信账号");
					ActivityUtil.showToast(context, "登录成功");
					TZ();
				} else {
					ActivityUtil.showToast(context, "微信登录失败");
				}
			} else {
				ActivityUtil.showToast(context, "网络请求失败");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The reply lands in the outer unionLoginEntity field, which updateUI reads; this is
			// the only place it is assigned.
			unionLoginEntity = unionLoginModel.RequestSocerList(uid,
					StringUtil.UIDTYPE_WEIXIN, StringUtil.SOURCE, username);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	//错误6次账号锁定
	private void BaoBiao() {
		tag++;
		// Checks for exactly six, so the lock message is shown once; later failures keep counting
		// but BaoTag is already false.
		if (tag == 6) {
			BaoTag = false;
			ActivityUtil.showToast(context, "输入密码错误6次，请20分钟后再试。");
		}

	}

	//返回控制
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is consumed here; key repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 判断用户是否点击了“返回键”
			Intent intent = new Intent();
			intent.setAction("288");
			context.sendBroadcast(intent);
			TZ();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);

		}
	}

	//跳转方法
	private void TZ() {
		// Sets the "dt" flag to "1" when the cached "web" value is "web" before the screen closes.
		if(CacheUtils.getString(context, "web", "").equals("web")){
			CacheUtils.putString(context, "dt", "1");
		}
		// Re-enables the button that the back click or a successful login disabled.
		login_btn.setClickable(true);
		finish();
		ActivityUtil.finishEnd(SelfCenter_Login_Activity.this);
	}

	// 打开登陆页
	public static void upActivity(Activity activity) {
		Intent intent = new Intent(activity, SelfCenter_Login_Activity.class);
		activity.startActivity(intent);
	}
	
	
	// 登陆Handler类
	class LoginHandler extends HandlerHelp {

		public LoginHandler(Context context) {
			super(context);
			loginModel = new LoginModel(context);
		}

		@Override
		public void updateUI() {
			// 对返回数据进行判断
			if (loginEntity != null) {
				// Codes "0" to "4" each get their own message; any other code is reported as a
				// missing account.
				if (loginEntity.getStatusCode().equals("0")) {
					
					ActivityUtil.showToast(context, "内部错误");
				} else if (loginEntity.getStatusCode().equals("1")) {

					login_btn.setClickable(false);

					token = loginEntity.getSessionId();
					getData();
					try {
						userDao.create(user);
					} catch (java.sql.SQLException e) {
						e.printStackTrace();
					}

					CacheUtils.putString(context, StringUtil.TOKEN, token);
					CacheUtils.putString(context, StringUtil.USERNAME, userName);
					ActivityUtil.showToast(context, "登录成功");
					
					// Closes any registration or set-password screens still open through their
					// static activity fields, so after login the user does not land back in that
					// flow.
					if (SelfCenter_Register_Activity.activity != null) {
						SelfCenter_Register_Activity.activity.finish();
					}
					if (SelfCenter_CIARegister_Activity.activity !=   null) {
						SelfCenter_CIARegister_Activity.activity.finish();
					}
					if (RegistSetPswActivity.activity != null) {
						RegistSetPswActivity.activity.finish();
					}
					if (RegistSetPsw_CIA_Activity.activity != null) {
						RegistSetPsw_CIA_Activity.activity.finish();
					}
					if (RegistSetPsw_CIA_IdentifyCode_Activity.activity != null) {
						RegistSetPsw_CIA_IdentifyCode_Activity.activity.finish();
					}

					TZ();
				} else if (loginEntity.getStatusCode().equals("2")) {
					ActivityUtil.showToast(context, "账号或密码不正确");
					BaoBiao();
					// Any non-empty reminder from the server is shown after the generic
					// wrong-password message.
					if (!loginEntity.getReminder().equals("")) {
						ActivityUtil.showToast(context,
								loginEntity.getReminder());
					}
				} else if (loginEntity.getStatusCode().equals("3")) {
					// Shows the same message as status "2", but it is not counted by BaoBiao, so
					// it never leads to the six-failure lock.
					ActivityUtil.showToast(context, "账号或密码不正确");

				} else if (loginEntity.getStatusCode().equals("4")) {
					ActivityUtil.showToast(context, "用户已锁定");
				} else {
					ActivityUtil.showToast(context, "账号不存在");
				}
			} else {
				ActivityUtil.showToast(context, "网络请求失败");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			LOG.i("LOGING+9.10", "=======" + userName);
				// The password goes through ActivityUtil.encryptBASE64 before it is sent; the
				// reply is stored in loginEntity for updateUI to read.
				loginEntity = loginModel.RequestLoginInfo(userName,
						ActivityUtil.encryptBASE64(userPsw));
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}
}
