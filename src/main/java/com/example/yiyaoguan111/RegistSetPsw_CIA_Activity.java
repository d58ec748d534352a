/*
 * Runs the password step of phone registration: it takes the phone number verified on the previous
 * screen, lets the user type a password twice, and checks it locally. It then submits the
 * registration with RegistHandler. A success status chains into LoginHandler, which logs in with
 * the same phone and password, stores the session in SQLite and the cache, and closes every open
 * registration and login screen. Both handlers share the psw and phoneNumber fields. Each writes
 * its result entity in doTask, and updateUI reads it, so doTask must have run before updateUI.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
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

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.dao.User;
import com.example.yiyaoguan111.entity.CiaRegister_V2_Entity;
import com.example.yiyaoguan111.entity.LoginEntity;
import com.example.yiyaoguan111.model.CiaRegister_V2_Model;
import com.example.yiyaoguan111.model.LoginModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 注册设置密码页面
 */
public class RegistSetPsw_CIA_Activity extends BaseNewActivity implements
		View.OnClickListener {
	/** 当前页面实例,登录成功后用于关闭 */
	public static Activity activity;
	/** 注册设置  密码  */
	private EditText setregist_loginpsw_setpsw;
	/** 注册设置确认 密码  */
	private EditText setregist_loginpsw_tosetpsw;
	/** 注册设置登陆按钮*/
	private Button setregist_loginpsw_btn;
	/** 返回按钮*/
	private ImageButton re_title_left_ib;
	/**密码右侧闭眼   */
	private ImageButton regist_pwd_guan;
	/**密码右侧睁眼   */
	private ImageButton regist_psw_kai;
	/**确认密码右侧闭眼   */
	private ImageButton regist_confirmpsw_guan;
	/**确认密码右侧张眼   */
	private ImageButton regist_confirmpsw_kai;
	/** 验证成功返回手机号,重新登陆用*/
	private String  phoneNumber;
	/** 登陆密码   */
	private String psw;
	/** 确认密码 */
	private String  confirmPsw;
	
	/** 会话ID */
	private  String token ;
	/** 登陆类*/
	LoginEntity loginEntity ;
	/**
	 * Created in LoginHandler's constructor and used only by its doTask.
	 */
	LoginModel loginModel;
	/**
	 * Built by getData from token and phoneNumber, then inserted into the SQLite user table after
	 * a successful login.
	 */
	private User user ;
	private LinearLayout registsetpsw_ll;
	private TextView setregist_loginpsw_title_dialog;
	
	// 注册来源
	private String source = "Android";
	
	/**
	 * Written by RegistHandler.doTask and read by its updateUI; the model is replaced each time a
	 * RegistHandler is constructed.
	 */
	private CiaRegister_V2_Entity ciaregisterEntity ;
	private CiaRegister_V2_Model  ciaregisterModel ;
	private Intent intent = new Intent();
	/**
	 * Both the helper and userDao are created when the activity object is constructed, before
	 * setupView runs.
	 */
	DataHelper helper = new DataHelper(this);
	// User Store on Sqlite
	Dao<User, Integer> userDao = helper.getUserDao();

	@Override
	public void setupView() {
	    // Static so LoginHandler and other screens can finish this page after login succeeds.
	    activity = this;
		/** 取出上一个Activity 中手机号码*/
		if(getIntent().getExtras() != null){
			phoneNumber  = getIntent().getExtras().getString("phone");
		}else {
			 phoneNumber  = "";
		}
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		registsetpsw_ll  = getLinearLayout(R.id.registsetpsw_ll);
		setregist_loginpsw_title_dialog  = getTextView(R.id.setregist_loginpsw_title_dialog);
		// Reads phoneNumber, so setupView has to set it before calling initView.
		setregist_loginpsw_title_dialog.setText("您的手机号("+phoneNumber+")已验证通过,接下来可以设置密码");
	
		// 返回按钮
		re_title_left_ib = getImageButton(R.id.re_title_left_ib);
				
		setregist_loginpsw_setpsw = getEdit(R.id.setregist_loginpsw_setpsw);
		setregist_loginpsw_tosetpsw = getEdit(R.id.setregist_loginpsw_tosetpsw);
		setregist_loginpsw_btn = getButton(R.id.setregist_loginpsw_btn);
		
		
		regist_pwd_guan = getImageButton(R.id.regist_pwd_guan);
		regist_psw_kai  = getImageButton(R.id.regist_psw_kai);
		
		regist_confirmpsw_guan = getImageButton(R.id.regist_confirmpsw_guan);
		regist_confirmpsw_kai  = getImageButton(R.id.regist_confirmpsw_kai);
			
		setOnclick();

	}
	/**
	 * 加和点击事件
	 */
	private void setOnclick(){
		// This class itself declares only OnClickListener, so the touch listener role must come
		// from BaseNewActivity.
		registsetpsw_ll.setOnTouchListener(this);
		setregist_loginpsw_btn.setOnClickListener(this);
		re_title_left_ib.setOnClickListener(this);
		
		regist_pwd_guan.setOnClickListener(this);
		regist_psw_kai.setOnClickListener(this);
		
		regist_confirmpsw_guan.setOnClickListener(this);
		regist_confirmpsw_kai.setOnClickListener(this);
		
	}
	
	@Override
	public void setContent() {
		this.setContentView(R.layout.activity_registsetpsw_cia);

	}

	@Override
	public void setModel() {
	}

	@Override
	public boolean getIntentValue() {
		// Always true, with no checks on the incoming intent.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_title_left_ib:
			finish();
			ActivityUtil.finishEnd(this);
			break;
		// 密码右侧闭眼   
		case R.id.regist_pwd_guan:
			// Each eye icon pair swaps visibility, so only one of the two is shown at a time;
			// tapping the closed eye reveals the password.
			regist_pwd_guan.setVisibility(View.GONE);
			regist_psw_kai.setVisibility(View.VISIBLE);
			// 设置为可见的文本  
			setregist_loginpsw_setpsw
					.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			Editable etable = setregist_loginpsw_setpsw.getText();
			// Moves the caret back to the end of the text after the input type changes.
			Selection.setSelection(etable, etable.length());
			break;
			// 密码右侧睁眼   
		case R.id.regist_psw_kai:
			regist_psw_kai.setVisibility(View.GONE);
			regist_pwd_guan.setVisibility(View.VISIBLE);
			// 设置为隐藏的文本  
			setregist_loginpsw_setpsw.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etable2 = setregist_loginpsw_setpsw.getText();
			Selection.setSelection(etable2, etable2.length());
			break;

			// 确认密码右侧闭眼   
		case R.id.regist_confirmpsw_guan:
			regist_confirmpsw_guan.setVisibility(View.GONE);
			regist_confirmpsw_kai.setVisibility(View.VISIBLE);
			// 设置为可见的文本  
			setregist_loginpsw_tosetpsw
					.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			Editable etable3 = setregist_loginpsw_tosetpsw.getText();
			Selection.setSelection(etable3, etable3.length());
			break;
			// 确认密码右侧睁眼   
		case R.id.regist_confirmpsw_kai:
			regist_confirmpsw_kai.setVisibility(View.GONE);
			regist_confirmpsw_guan.setVisibility(View.VISIBLE);
			// 设置为隐藏的文本  
			setregist_loginpsw_tosetpsw.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etable4 = setregist_loginpsw_tosetpsw.getText();
			Selection.setSelection(etable4, etable4.length());
			break;
			
		case R.id.setregist_loginpsw_btn:
			setregist_loginpsw_btn();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 校验密码并提交注册
	 */
	private void setregist_loginpsw_btn(){
		// Both values are trimmed, so leading and trailing spaces never reach the checks below.
		psw  = setregist_loginpsw_setpsw.getText().toString().trim();
		confirmPsw = setregist_loginpsw_tosetpsw.getText().toString().trim();
		/** 设置密码不能为空 */
		if(psw == null || psw.equals("")){
			ActivityUtil.showToast(context, "密码不能为空");
		}else if (!ActivityUtil.isPsw(psw)) { 
			ActivityUtil.showToast(context, ActivityUtil.isPswMsg(psw));

		}else if(!ActivityUtil.checkPsw(psw)){
			ActivityUtil.showToast(context, "密码要求6-20位数字和字母组合");

			/** 密码验证是否存在空格*/
		}else if(!ActivityUtil.replaceBlank(psw).equals(psw)){
			ActivityUtil.showToast(context, "密码中可能包含空格");

		}else if(confirmPsw == null  || confirmPsw.equals("")){
			ActivityUtil.showToast(context, "两次密码不一致");
		}else if(!psw.equals(confirmPsw)){
			ActivityUtil.showToast(context, "两次密码不一致");
		}else{
			// Reached only when every check passes; psw stays in the field for both handlers to
			// send.
			new RegistHandler(context).execute();
		
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean asd =false;
		/** 实体按键拦截 */
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			ActivityUtil.finishEnd(this);
			asd = true ;
		} else {
			asd = super.onKeyDown(keyCode, event);
		}

		return asd;
	}
	
	class RegistHandler extends HandlerHelp {
		public RegistHandler(Context context) {
			super(context);
			// A fresh model is created for every submission.
			ciaregisterModel = new CiaRegister_V2_Model(context);
		}
		@Override
		public void updateUI() {

		
			// The status codes are "0" for an internal error, "1" for success (which starts
			// auto-login), "3" for a phone number that already exists, and "4" for an empty
			// required field. Any other code shows a general failure.
			if (ciaregisterEntity.getStatusCode().equals("0")) {
				ActivityUtil.showToast(context, "内部错误");
			} else if (ciaregisterEntity.getStatusCode().equals("1")) {
				// 注册成功后自动登录
				new LoginHandler(context).execute();
			} else if(ciaregisterEntity.getStatusCode().equals("3")){
				ActivityUtil.showToast(context, "手机号码已存在");
				
			}else if(ciaregisterEntity.getStatusCode().equals("4")){
				ActivityUtil.showToast(context, "必填字段为空");
			}else {
				ActivityUtil.showToast(context, "注册失败");
			}
		}
		@Override
		public void doTask(Message msg) throws Exception {

			// Sends the phone, psw passed through ActivityUtil.encryptBASE64, and the fixed source
			// "Android".
			ciaregisterEntity = ciaregisterModel.RequestCiaRegister_V2_EntityInfo(phoneNumber,ActivityUtil.encryptBASE64(psw),source);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}
	
	
	
	
	class  LoginHandler extends HandlerHelp{

		
		public LoginHandler(Context context) {
			super(context);
			loginModel = new LoginModel(context);
		}

		@Override
		public void updateUI() {
			// A null entity after the request is reported as a network failure.
			if(loginEntity != null){
				if(loginEntity.getStatusCode().equals("0")){
					ActivityUtil.showToast(context, "内部错误");
				}else if(loginEntity.getStatusCode().equals("1")){
					// token must be set before getData, because getData copies it into the new
					// User.
					token   = loginEntity.getSessionId();
					getData();
					try {
						
						// A failed insert is only printed, and the cache writes and screen closing
						// below still run.
						userDao.create(user);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					// The session token and the phone number as username go into the cache,
					// alongside the SQLite row.
					CacheUtils.putString(context, StringUtil.TOKEN, token);
					CacheUtils.putString(context, StringUtil.USERNAME, phoneNumber);
					ActivityUtil.showToast(context, "登录成功");
					
					// Finishes each registration or login screen whose static reference is still
					// set, including this one, so the whole flow closes at once.
					if(SelfCenter_Register_Activity.activity != null){
						SelfCenter_Register_Activity.activity.finish();
					}	
					
					if (SelfCenter_CIARegister_Activity.activity != null) {
						 SelfCenter_CIARegister_Activity.activity.finish();
				    }
					
					if (RegistSetPswActivity.activity != null) {
						RegistSetPswActivity.activity.finish();
				    }
					
					if (activity != null) {
						activity.finish();
					}
					
					if (RegistSetPsw_CIA_IdentifyCode_Activity.activity != null) {
						RegistSetPsw_CIA_IdentifyCode_Activity.activity.finish();
				    }
					
					if (SelfCenter_Login_Activity.myActivity != null) {
						SelfCenter_Login_Activity.myActivity.finish();
					}
					
					
				}else if(loginEntity.getStatusCode().equals("2")){
					ActivityUtil.showToast(context, "账号或密码不正确");
					// The server's reminder, when not empty, follows the generic message as a
					// second toast.
					if(!loginEntity.getReminder().equals("")){
						ActivityUtil.showToast(context, loginEntity.getReminder());
					}
				}else if(loginEntity.getStatusCode().equals("3")){
					ActivityUtil.showToast(context, "账号或密码不正确");
				}else if(loginEntity.getStatusCode().equals("4")){
					ActivityUtil.showToast(context, "用户已锁定");
				}else {
					ActivityUtil.showToast(context, "账号不存在");
				}
			}else {
				ActivityUtil.showToast(context, "网络请求失败");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			
			LOG.i("LOGING+9.24", phoneNumber);
			// Logs in with the same phone and password that were just registered, encoded the same
			// way as in the registration request.
			loginEntity = loginModel.RequestLoginInfo(phoneNumber,ActivityUtil.encryptBASE64(psw));
			
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
		
	}
	
	/**
	 * 相互传值
	 * @param one
	 * @param name
	 */
	public static void upActivity(Activity one,String name){
		// The phone travels under the "phone" extra, which setupView reads back.
		Intent intent = new Intent(one, RegistSetPsw_CIA_Activity.class);
		intent.putExtra("phone", name);
		one.startActivity(intent);
	}
	
	
	/**
	 * Creates a new User each time it is called, holding only the session id and the phone as
	 * username.
	 */
	public void getData() {
		user = new User();
		LOG.i("注册+登录", phoneNumber);
		user.setSessionId(token);
		user.setUserName(phoneNumber);
		
	}
	
	
}
