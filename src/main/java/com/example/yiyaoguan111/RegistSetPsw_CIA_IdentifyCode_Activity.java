/*
 * Android screen for the step of phone registration where the user types a four-digit code and
 * sets a password, then registers and logs in automatically. The code is the last four digits of a
 * missed call's number, and a 60-second countdown controls resending it. Confirm checks the inputs
 * locally, then asks CIAService to verify the code. On a match, registHandler sends the
 * registration; its success chains into LoginHandler, which stores the session in the ORMLite user
 * table and in CacheUtils, then finishes every registration and login screen. Shared fields carry
 * data between steps: registBtn sets password, each handler's doTask fills a result field, and its
 * updateUI reads that field.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.VerificationListener;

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
import com.example.yiyaoguan111.util.TimeCount;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class RegistSetPsw_CIA_IdentifyCode_Activity extends BaseNewActivity implements View.OnClickListener {
	 /**
	  * Assigned in setupView; LoginHandler finishes this screen through it after a successful
	  * login, along with the other flow screens.
	  */
	 public static Activity activity;
     private CiaRegister_V2_Model ciaregisterModel;
     private CiaRegister_V2_Entity ciaregisterEntity;
     /**
      * Sent as the source argument of the registration request.
      */
     private String source="Android";
     private Intent intent = new Intent();
     
    private ImageButton identify_ing;
   
	private ImageButton identify_start;
	private ImageButton identify_success;
	private LinearLayout identify_text_ll;
	private TextView identifycode;
	private TextView identifycode_yes;
	private TextView tv_identifycode_mei;
	
	
	

	//标题
	private ImageButton back;

	//验证码
	private EditText setregist_loginpsw_codr;
	private TextView setregist_loginpsw_codr_text;
	//1密码
	private EditText setregist_loginpsw_setpsw;
    private ImageButton regist_pwd_guan;
    private ImageButton regist_psw_kai;
    //2密码
	private EditText setregist_loginpsw_tosetpsw;
    private ImageButton regist_confirmpsw_guan;
    private ImageButton regist_confirmpsw_kai;
    //确认按钮
	private Button registbtn;
	//验证码控件
	private TextView setregist_loginpsw_title_dialog;
	private LinearLayout registsetpsw_identify_cia_ll;
	//传来的名字、手机、验证码、密码
	private String userName,phoneNumber,verifyCode,password,confirmPsw,RingNumber;
   //验证码退减线程
	private TimeCount timeCount;

    //跳转到该类
  	public static void upActivity(Activity activity,String phoneNumber,String RingNumber){
  		// The extra keys "phone" and "ring" must match the keys read in setupView.
  		Intent intent=new Intent(activity,RegistSetPsw_CIA_IdentifyCode_Activity.class);
  		intent.putExtra("phone", phoneNumber);
  		intent.putExtra("ring", RingNumber);
  		activity.startActivity(intent);
  		
  	}
	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_registsetpsw_identifycode_cia);

	}

	@Override
	public void setupView() {
		activity = this;
		// 获取电话和来电号码
		if (getIntent().getExtras() != null) {
			phoneNumber = getIntent().getExtras().getString("phone");
			RingNumber = getIntent().getExtras().getString("ring");
		} else {
			phoneNumber = "";

		}
		// Must run after the extras are read, because initView builds the title text from
		// phoneNumber and RingNumber.
		initView();

	}

	@Override
	public void setModel() {
		

	}

	private void initView() {
		  
		registsetpsw_identify_cia_ll=this.getLinearLayout(R.id.registsetpsw_identify_cia_ll);
		identify_text_ll=this.getLinearLayout(R.id.identify_text_ll);
		identify_ing=this.getImageButton(R.id.identify_ing);
		identify_start=this.getImageButton(R.id.identify_start);
		identify_success =this.getImageButton(R.id.identify_success);
		tv_identifycode_mei =this.getTextView(R.id.tv_identifycode_mei);
		setregist_loginpsw_title_dialog=this.getTextView(R.id.setregist_loginpsw_title_dialog);
		// Tells the user the code is the last four digits of the missed call's number, which is
		// why registBtn rejects any code whose length is not 4.
		setregist_loginpsw_title_dialog.setText("您的手机号("+phoneNumber+")接受验证码成功，验证码是未接来电"+RingNumber+"号码的后四位数字");
		
		//标题
		back = this.getImageButton(R.id.re_title_left_ib);
		
		//验证码
		setregist_loginpsw_codr=this.getEdit(R.id.setregist_loginpsw_codr);
		setregist_loginpsw_codr_text = this.getTextView(R.id.setregist_loginpsw_codr_text);
		
		
		//1密码
		setregist_loginpsw_setpsw=this.getEdit(R.id.setregist_loginpsw_setpsw);
		regist_pwd_guan= this.getImageButton(R.id.regist_pwd_guan);
		regist_psw_kai = this.getImageButton(R.id.regist_psw_kai);
		
		//2密码
		setregist_loginpsw_tosetpsw=this.getEdit(R.id.setregist_loginpsw_tosetpsw);
		regist_confirmpsw_guan= this.getImageButton(R.id.regist_confirmpsw_guan);
		regist_confirmpsw_kai = this.getImageButton(R.id.regist_confirmpsw_kai);
		
		//确认按钮
		registbtn = this.getButton(R.id.setregist_loginpsw_btn);

		setOnClick();
		
		// 60000 ms total with 1000 ms ticks, shown on the resend text; it starts as soon as the
		// screen opens, and the resend click restarts this same instance.
		timeCount=new TimeCount(60000, 1000, setregist_loginpsw_codr_text);
		timeCount.start();

	}
	private void setOnClick() {
		registsetpsw_identify_cia_ll.setOnTouchListener(this);
		back.setOnClickListener(this);
		setregist_loginpsw_codr_text.setOnClickListener(this);
		regist_pwd_guan.setOnClickListener(this);
		regist_confirmpsw_guan.setOnClickListener(this);
		registbtn.setOnClickListener(this);
		regist_psw_kai.setOnClickListener(this);
		regist_confirmpsw_kai.setOnClickListener(this);
		tv_identifycode_mei.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_identifycode_mei:
			ShowDialog();
			break;
		case R.id.re_title_left_ib:
			//返回按钮
			Intent intent = new Intent(context, SelfCenter_CIARegister_Activity.class);
			startActivity(intent);
			finish();
			ActivityUtil.finishEnd(this);
			break;
		case R.id.setregist_loginpsw_btn:
			//确认按钮
			registBtn();
			break;
		case R.id.setregist_loginpsw_codr_text:
			//重新获取验证码
           identify_start.setVisibility(View.VISIBLE);
			identify_text_ll.setVisibility(View.VISIBLE);
			RegainIdentifyCodeHand(phoneNumber);
			//验证码退减线程
			timeCount.start();
			break;
		// The closed-eye icon reveals the first password and swaps to the open-eye icon. The
		// open-eye icon reverses this.
		case R.id.regist_pwd_guan://1闭眼事件
			regist_pwd_guan.setVisibility(View.GONE);
			regist_psw_kai.setVisibility(View.VISIBLE);
			setregist_loginpsw_setpsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);  
			Editable etable = setregist_loginpsw_setpsw.getText();  
			// Moves the cursor back to the end of the text after the input type change.
			Selection.setSelection(etable, etable.length());
			break;
		case R.id.regist_psw_kai://1开眼事件
			regist_psw_kai.setVisibility(View.GONE);
			regist_pwd_guan.setVisibility(View.VISIBLE);
			setregist_loginpsw_setpsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);  
			Editable etable2 = setregist_loginpsw_setpsw.getText();  
			Selection.setSelection(etable2, etable2.length());
			break;
		case R.id.regist_confirmpsw_guan://2闭眼事件
			regist_confirmpsw_guan.setVisibility(View.GONE);
			regist_confirmpsw_kai.setVisibility(View.VISIBLE);
			setregist_loginpsw_tosetpsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);  
			Editable etable3 = setregist_loginpsw_tosetpsw.getText();  
			Selection.setSelection(etable3, etable3.length());
			break;
		case R.id.regist_confirmpsw_kai://2开眼事件
			regist_confirmpsw_kai.setVisibility(View.GONE);
			regist_confirmpsw_guan.setVisibility(View.VISIBLE);
			setregist_loginpsw_tosetpsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);  
			Editable etable4 = setregist_loginpsw_tosetpsw.getText();  
			Selection.setSelection(etable4, etable4.length());
			break;
		}
		}
   //验证异常弹出框
	private  void ShowDialog(){
		 
		// Reuses the kucun dialog layout and replaces its text with help on missing calls.
		View dialogview = LayoutInflater.from(context).inflate(R.layout.kucun, null);
		final AlertDialog alert = new AlertDialog.Builder(this).setView(dialogview).create();
		identifycode = (TextView)dialogview.findViewById(R.id.kuncunbuzu);
		identifycode.setText("正常情况下，您输入的手机号码会收到上述这样的呼入电话，并记录在未接来电里。如果没收到，呼入电话可能被安全软件拦截，请查看安全软件的拦截记录；或者点击“重新验证”按钮，再次执行。");
		
		identifycode_yes = (TextView) dialogview.findViewById(R.id.kucun_yes);
		alert.setView(dialogview, 0, 0, 0, 0);
		alert.show();
		// Touching outside does not close the dialog; the kucun_yes text dismisses it.
		alert.setCanceledOnTouchOutside(false);
		identifycode_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alert.dismiss();
			}
		});
	}
	
	private void registBtn() {
		
 	     	// All three inputs are trimmed before checking, so leading or trailing spaces never
 	     	// reach the checks below.
 	     	verifyCode = setregist_loginpsw_codr.getText().toString().trim();
			password = setregist_loginpsw_setpsw.getText().toString().trim();
			confirmPsw = setregist_loginpsw_tosetpsw.getText().toString().trim();
	     //判断验证码非空
		if (verifyCode == null || verifyCode.equals("")) {
			ActivityUtil.showToast(context, "请输入验证码");
		} else 
			//判断输入密码是否为空
			if( password == null || password.equals("")){
				ActivityUtil.showToast(context, "密码不能为空");
			}
			//判断密码的格式
			else if(!ActivityUtil.isPsw(password)){
				ActivityUtil.showToast(context,ActivityUtil.isPswMsg(password));
			}
	        //判断字母和数字
			else if(!ActivityUtil.checkPsw(password)){
				ActivityUtil.showToast(context, "密码要求6-20位数字和字母组合");
			} else 
				//判断密码是否包含空格
				if(!ActivityUtil.replaceBlank(password).equals(password)){
				ActivityUtil.showToast(context, "密码中可能包含空格");
			}
				else 
					//判断验证码的格式长度
					if(verifyCode.length()!=4){
				ActivityUtil.showToast(context, "验证码不正确");
			}
				
			else if (confirmPsw == null || confirmPsw.equals("")) {
				ActivityUtil.showToast(context, "两次密码不一致");
			} else {
				if (!password.equals(confirmPsw)) {
					ActivityUtil.showToast(context, "两次密码不一致");
				} else {
					
					//验证码要求验证
					   CIAService.verifySecurityCode(verifyCode, new VerificationListener() {
			                @Override
			                public void afterVerification(String phoneNumber, int status, String msg, String transId) {
			                    switch (status) {
			                        case 100://验证码状态验证相同。
			                        	// A new handler is built for each successful verification.
			                        	new registHandler(context).execute();
			                        	
			                            break;
			                        case 102:
			                        	ActivityUtil.showToast(context, "验证码错误");
			                            break;
			                        case 103:
			                        	ActivityUtil.showToast(context, "验证码过期失效，请重新验证");
			                            ActivityUtil.finishEnd(RegistSetPsw_CIA_IdentifyCode_Activity.this);
			                            break;
			                        case 104:
			                        	ActivityUtil.showToast(context, "验证码输入错误超过3次，请重新验证");
			                            ActivityUtil.finishEnd(RegistSetPsw_CIA_IdentifyCode_Activity.this);
			                            break;
			                

			                    }
			                }
			            });
					
				}
			}
		}
	

    /**
     * 重新获取验证码
     */
    public void RegainIdentifyCodeHand(String phoneNumber) {
    	//重新获取验证码方法
    	
        cn.alrilia.sdk.CIAService.startVerification(phoneNumber, new VerificationListener() {
            @Override
            public void afterVerification(String phoneNumber, int status, String msg, String transId) {

                switch (status) {
                    case 100://验证码状态调用完成。
                        break;
                    case 101://验证码等待验证阶段(特殊显示状态)。
                    	// For status 101 both identify_start and identify_ing end up hidden, so
                    	// only identify_success stays visible.
                    	identify_start.setVisibility(View.GONE);
               			identify_ing.setVisibility(View.VISIBLE);
               			identify_ing.setVisibility(View.GONE);
               			identify_success.setVisibility(View.VISIBLE);
                        break;
                    case 120:
                    	// Statuses 120 and 121 prefix the SDK message; any other unlisted status
                    	// shows the message alone.
                    	ActivityUtil.showToast(context, "请求失败："+msg);
                        break;
                    case 121:
                    	ActivityUtil.showToast(context, "请求异常："+msg);
                        break;
                    default:
                    	ActivityUtil.showToast(context, msg);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束当前的验证码
        cn.alrilia.sdk.CIAService.cancelVerification();
    }
    
    //返回事件监听
 	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		boolean flag = false;
 		// 返回事件
 		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
 			finish();
 			ActivityUtil.finishEnd(this);
 			flag = true;
 		} else {
 			flag = super.onKeyDown(keyCode, event);
 		}
 		return flag;
 	}
	
	
   //注册处理 一:验证注册
	class registHandler extends HandlerHelp {
		
		public registHandler(Context context) {
			super(context);
			// Replaces the activity-level model each time a registration handler is created.
			ciaregisterModel = new CiaRegister_V2_Model(context);
		}

		@Override
		public void updateUI() {
			// Reads the entity that doTask stored. Status codes are compared as strings, and any
			// code other than 0, 1, 3 or 4 shows a generic failure.
			CiaRegister_V2_Entity entity = ciaregisterEntity;
			
			//0错误，1成功，3手机号码已存在，4必填字段为空
			if (entity.getStatusCode().equals("0")) {
				ActivityUtil.showToast(context, "内部错误");
			} else if (entity.getStatusCode().equals("1")) {
				//注册完之后自动登录
				new LoginHandler(context).execute();
				
			} else if (entity.getStatusCode().equals("3")) {
				ActivityUtil.showToast(context, "手机号码已存在");
			} else if (entity.getStatusCode().equals("4")) {
				ActivityUtil.showToast(context, "必填字段为空");
			}else {
				ActivityUtil.showToast(context, "注册失败");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// 请求注册
			ciaregisterEntity = ciaregisterModel.RequestCiaRegister_V2_EntityInfo(phoneNumber, ActivityUtil.encryptBASE64(password),source);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}
	
	//登录返回结果
	LoginEntity loginEntity;
	// 数据库赋值
	private User user;
	private String token;
	//数据库
	DataHelper helper =  new DataHelper(this);
	/**
	 * Obtained right after helper, at construction; LoginHandler inserts the logged-in user
	 * through it.
	 */
	Dao<User, Integer> userDao = helper.getUserDao();
	//登录请求
	LoginModel loginModel;

	// 获取注册的数据
	public void getData() {
		user = new User();
		LOG.i("注册+登录", phoneNumber);
		user.setSessionId(token);
		user.setUserName(phoneNumber);
		LOG.i("登陆SQL存储", "TOKEN");
	}
	
	//自动登录处理 二：验证登录
	class LoginHandler extends HandlerHelp {

		public LoginHandler(Context context) {
			super(context);
			
			loginModel = new LoginModel(context);
		}

		@Override
		public void updateUI() {

			// A null result from doTask is reported as a network failure; every other branch needs
			// a status code.
			if (loginEntity !=null) {
				//状态码：0内部错误,1成功,2和3账号或密码不正确,4锁定
				if(loginEntity.getStatusCode().equals("0")){
					ActivityUtil.showToast(context, "内部错误");
				}				
				else if (loginEntity.getStatusCode().equals("1")) {
					// The session id becomes the stored token. It is written to the user table and
					// to CacheUtils along with the phone number as the user name.
					token = loginEntity.getSessionId();
					getData();// 调用获取加入SQL数据库
					try {
						// A SQLException is only printed, so the cache writes and the screen
						// closing still go ahead.
						userDao.create(user);// 用来插入到SQL数据库
					} catch (SQLException e) {
						e.printStackTrace();
					}
					//保存token跟账号
					CacheUtils.putString(context, StringUtil.TOKEN, token);//保存TOKEN
					CacheUtils.putString(context, StringUtil.USERNAME, phoneNumber);
					ActivityUtil.showToast(context, "登录成功");
					

					//注册成功结束掉所有用户注册和登录
					
					if(SelfCenter_Register_Activity.activity != null){
						SelfCenter_Register_Activity.activity.finish();
					}
					if(SelfCenter_CIARegister_Activity.activity != null){
						SelfCenter_CIARegister_Activity.activity.finish();
					}
					if(RegistSetPswActivity.activity != null){
						RegistSetPswActivity.activity.finish();
					}
					if(RegistSetPsw_CIA_Activity.activity != null){
						RegistSetPsw_CIA_Activity.activity.finish();
					}
					if(RegistSetPsw_CIA_IdentifyCode_Activity.activity != null){
						RegistSetPsw_CIA_IdentifyCode_Activity.activity.finish();
					}
					if(SelfCenter_Login_Activity.myActivity != null){
						SelfCenter_Login_Activity.myActivity.finish();
					}
					
					
				} else if (loginEntity.getStatusCode().equals("2")) {
					ActivityUtil.showToast(context, "账号或密码不正确");
					// Status 2 may carry an extra server reminder, shown as a second toast when it
					// is not empty.
					if (!loginEntity.getReminder().equals("")) {
						ActivityUtil.showToast(context, loginEntity.getReminder());
					}
				} else if (loginEntity.getStatusCode().equals("3")) {
					ActivityUtil.showToast(context, "账号或密码不正确");
				}else if (loginEntity.getStatusCode().equals("4")) {
					ActivityUtil.showToast(context, "用户已锁定");
				} else {
					// Any unlisted status code is reported as a nonexistent account.
					ActivityUtil.showToast(context, "账号不存在");
				}
			} else {
				ActivityUtil.showToast(context, "网络请求失败");
			}
		}

		// 自动加载从服务器返回的数据
		@Override
		public void doTask(Message msg) throws Exception {
			LOG.i("LOGING+9.24", phoneNumber);
			// 请求服务器返回状态码
			loginEntity = loginModel.RequestLoginInfo(phoneNumber,
					ActivityUtil.encryptBASE64(password));
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}
	

}
