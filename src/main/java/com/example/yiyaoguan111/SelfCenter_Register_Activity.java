/*
 * Collects a phone number for account registration and checks it through one of two routes, chosen
 * by the static flag that the hint link toggles. With flag 0, a RegistHand request checks the
 * number and, on status "1", opens the SMS password screen. With flag 1, a verifyHandler request
 * runs first and, on status "1", hands the number to CIAService, whose result code picks the next
 * screen. Each route disables the next button while it runs, and its failure branches enable it
 * again. onRestart resets the input, the button and the verification panel when the user comes
 * back.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.VerificationListener;

import com.example.yiyaoguan111.entity.Ciaverify_V2_Entity;
import com.example.yiyaoguan111.entity.VerifyEntity;
import com.example.yiyaoguan111.model.Ciaverify_V2_Model;
import com.example.yiyaoguan111.model.VerifyModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;

public class SelfCenter_Register_Activity extends BaseNewActivity implements View.OnClickListener{
	private Button btn_next;
	private EditText ed_phone;
	private VerifyModel verifyModel;
	private String phone;
	private boolean Tag = true;
	private TextView regist_tishi_tv,regist_phone_username;
	
	private VerifyEntity verifyEntity;
	private TextView howe_username;
	private TextView phone_regist;
	/**
	 * Because this is static, the chosen mode outlives any one instance of the screen; regstBtn,
	 * message_phone and onRestart all branch on it.
	 */
	public static int flag = 0;		//手机验证标志
	private ImageButton back;
	private LinearLayout regist_ll;
	private ScrollView self_regist_scrollView;
	private Ciaverify_V2_Entity ciaverifyEntity;
	private Ciaverify_V2_Model ciaverifyModel;
	private LinearLayout cia_regist_ll;
	/**
	 * Holds the instance of this screen that most recently ran setupView.
	 */
	public static Activity activity;
	/**
	 * The security code read from CIAService on result 101, forwarded to the identify-code screen.
	 */
	private String RingNumber;
	private ImageView regist_cia_1 ,regist_cia_2,regist_cia_3,regist_cia_4;
	
	@Override
	public void setupView() {
		activity = this;
		// initView must run before setOnClik, because setOnClik dereferences the views that
		// initView looks up and would hit null fields otherwise.
		initView();
		setOnClik();
	}
	
	private void initView() {
		
		self_regist_scrollView = (ScrollView) findViewById(R.id.self_regist_scrollView);
		regist_ll = this.getLinearLayout(R.id.regist_ll);
		regist_tishi_tv = getTextView(R.id.regist_tishi_tv);
		regist_phone_username = getTextView(R.id.regist_cia_username);
		ed_phone = this.getEdit(R.id.regist_psw_ed);
		btn_next = this.getButton(R.id.regist_btn);
		howe_username = this.getTextView(R.id.regist_youed_username);
		phone_regist = this.getTextView(R.id.regist_to_phone);
		back = this.getImageButton(R.id.title_left_ib);
		regist_cia_1 = this.getImageView(R.id.regist_cia_1);
		regist_cia_2 = this.getImageView(R.id.regist_cia_2);
		regist_cia_3 = this.getImageView(R.id.regist_cia_3);
		regist_cia_4 = this.getImageView(R.id.regist_cia_4);
		cia_regist_ll = this.getLinearLayout(R.id.cia_regist_ll);
		
	}

	private void setOnClik() {
		
	// Passing this as a touch listener compiles only because the base class makes the activity an
	// OnTouchListener; this class itself declares only OnClickListener.
	self_regist_scrollView.setOnTouchListener(this);
	regist_ll.setOnTouchListener(this);
	btn_next.setOnClickListener(this);
	howe_username.setOnClickListener(this);
	phone_regist.setOnClickListener(this);
	back.setOnClickListener(this);
	regist_phone_username.setOnClickListener(this);
	
	}
	/**
	 * Flips flag between 0 and 1 and swaps the hint and link texts to match; flag 1 pairs with the
	 * call-verification hint, and flag 0 pairs with the SMS-code hint.
	 */
	private void message_phone(){
		if(flag == 0){
		regist_tishi_tv.setText("我们将拨通您的电话用以验证，您可以不用接听。");
		regist_phone_username.setText("试试短信验证？");
		flag = 1;
		}else if(flag == 1){
			regist_tishi_tv.setText("我们将发送验证码到你的手机");
			regist_phone_username.setText("试试电话验证？");
			flag = 0;
		}
	}
	
	private void regstBtn(){
		 
			// Trimming makes input of only spaces, such as "   ", become "" and fail the empty
			// check instead of reaching the format check.
			phone = ed_phone.getText().toString().trim();
			if (phone == null || phone.equals("")) {
				ActivityUtil.showToast(context, "手机号码不能为空");
				return;
			}
			
			if(!ActivityUtil.isMobileNO(phone)){	//手机号验证
				ActivityUtil.showToast(context, "手机号码格式错误");
				
			} else {
				// Values of flag other than 0 or 1 start no request and leave the button enabled.
				if(flag == 0){
				
			verifyEntity = new VerifyEntity();
			new RegistHand(context).execute();
			// Disabling the button blocks a second tap from starting a parallel request; each
			// failure branch of the handlers re-enables it.
			btn_next.setBackgroundResource(R.drawable.anniubunengdianji);
			btn_next.setClickable(false);
				}else if(flag == 1){
					ciaverifyEntity = new Ciaverify_V2_Entity();
					new verifyHandler(context).execute();
					btn_next.setBackgroundResource(R.drawable.anniubunengdianji);
					btn_next.setClickable(false);
				}
			
	
	}
	}
	/**
	 * Starts the CIAService verification and reacts to its result code: 100 and 101 open a
	 * password screen, and 120, 121 or any other code shows the message and re-enables the button.
	 */
	private void CiaAuthor(String phone) {
		CIAService.startVerification(phone, new VerificationListener() {
			@Override
			public void afterVerification(String phoneNumber,
					int resultCode, String message, String sessionID) {
				// The button stays disabled when another screen opens; onRestart makes it clickable
				// again. Failure results enable it here.
				switch (resultCode) {
				case 100:
					// After these four calls, regist_cia_1 and regist_cia_3 end hidden and only
					// regist_cia_4 is shown.
					regist_cia_1.setVisibility(View.GONE);
					regist_cia_3.setVisibility(View.VISIBLE);
					regist_cia_3.setVisibility(View.GONE);
					regist_cia_4.setVisibility(View.VISIBLE);
					RegistSetPsw_CIA_Activity.upActivity(SelfCenter_Register_Activity.this,phoneNumber);
					break;
				case 101:
					regist_cia_1.setVisibility(View.GONE);
					regist_cia_3.setVisibility(View.VISIBLE);
					// For result 101 the code from getSecurityCode goes to the identify-code
					// screen together with the phone number.
					RingNumber = CIAService.getSecurityCode();
					RegistSetPsw_CIA_IdentifyCode_Activity.upActivity(SelfCenter_Register_Activity.this,phoneNumber, RingNumber);
					break;
				case 120:
					ActivityUtil.showToast(context, "请求失败：" + message);
					btn_next.setBackgroundResource(R.drawable.anniu);
					btn_next.setClickable(true);
					break;
				case 121:
					ActivityUtil.showToast(context, "请求异常：" + message);
					btn_next.setBackgroundResource(R.drawable.anniu);
					btn_next.setClickable(true);
					break;
				default:
					ActivityUtil.showToast(context, message);
					btn_next.setBackgroundResource(R.drawable.anniu);
					btn_next.setClickable(true);
				}
			}
		});
	}
	
	
	/**
	 * toggleSoftInput flips the keyboard state rather than forcing it hidden, and runs only while
	 * the input method reports itself active.
	 */
	private void hintKb() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
          if (imm.isActive()) {	 
        	 imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,     
                     InputMethodManager.HIDE_NOT_ALWAYS); 
          }
	}
	
	
	private void regist_youed_username() {
		
	}

	private void regist_to_phone() {
		// Making the field unfocusable keeps it from taking input while the login screen is on
		// top; onRestart makes it focusable again.
		ed_phone.setFocusable(false);
		SelfCenter_Login_Activity.upActivity(this);
	
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_regist);
	}

	@Override
	public void setModel() {
		
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.title_left_ib:
			finishWithAnimation();
			break;
		case R.id.regist_btn:
			regstBtn();
			break;
		case R.id.regist_cia_username:
			message_phone();
			break;
		case R.id.regist_youed_username:
			regist_youed_username();
			break;
		case R.id.regist_to_phone:
			regist_to_phone();
			break;
			default:
                break;
		}
	}
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Handle the back button
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	finishWithAnimation();
	    	return true;
	    }
	    else {
	        return super.onKeyDown(keyCode, event);
	    }
	}

	/**
	 * Handles the SMS route: doTask fetches verifyEntity for phone, then updateUI branches on its
	 * status code.
	 */
	class RegistHand extends HandlerHelp{
		public RegistHand(Context context) {
			super(context);
		
		// The model is stored in the outer field, so each new handler replaces the model the last
		// one used.
		verifyModel = new VerifyModel(context);
	}

		@Override
		public void updateUI() {
			
			if(verifyEntity.getStatusCode().equals("0")) {			//为0
				ActivityUtil.showToast(context, "内部错误");
				btn_next.setBackgroundResource(R.drawable.anniu);
				btn_next.setClickable(true);
			} else if(verifyEntity.getStatusCode().equals("1")) {	//为1
				ActivityUtil.showToast(context, "验证码即将下发到你手机");
				// The button stays disabled here; it is re-enabled in onRestart once the user
				// returns from the password screen.
				RegistSetPswActivity.upActivity(SelfCenter_Register_Activity.this,phone);
				
			} else if(verifyEntity.getStatusCode().equals("2")) {	//为2
				ActivityUtil.showToast(context, "手机号码已注册，请试试直接登录");
				// An already registered number is cleared from the field so that it is not
				// submitted again unchanged.
				ed_phone.setText("");
				btn_next.setBackgroundResource(R.drawable.anniu);
				btn_next.setClickable(true);
			} else {
				ActivityUtil.showToast(context, "出现未知错误");
				btn_next.setBackgroundResource(R.drawable.anniu);
				btn_next.setClickable(true);
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// This replaces the empty entity that regstBtn created, so updateUI reads the server's
			// status code.
			verifyEntity = verifyModel.RequestVerifyInfo(phone);
			LOG.i("注册测试:", verifyEntity.getStatusCode());
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		
		}

	}
	
	/**
	 * Handles the call route: it runs a pre-check request, and only status "1" goes on to the
	 * CIAService verification.
	 */
	class verifyHandler extends HandlerHelp{
		public verifyHandler(Context context) {
			super(context);
			ciaverifyModel = new Ciaverify_V2_Model(context);
		}
		
		@Override
		public void updateUI() {
			
			if(ciaverifyEntity.getStatusCode().equals("0")){
				ActivityUtil.showToast(context, "内部错误");
				btn_next.setBackgroundResource(R.drawable.anniu);
				btn_next.setClickable(true);
			} else if(ciaverifyEntity.getStatusCode().equals("1")){
				LOG.i("验证码为1==========", "lunlunlunlunlunlunlun1111111111111");
				// The keyboard is toggled before the verification panel appears, so the panel is
				// not left under it.
				hintKb();
				regist_cia_1.setVisibility(View.VISIBLE);
				cia_regist_ll.setVisibility(View.VISIBLE);
				CiaAuthor(phone);
				}else if(ciaverifyEntity.getStatusCode().equals("2")){
					ActivityUtil.showToast(context, "手机号码已注册，请试试直接登录");
				ed_phone.setText("");
				btn_next.setBackgroundResource(R.drawable.anniu);
				btn_next.setClickable(true);
			}else {
				ActivityUtil.showToast(context, "出现未知错误");
				btn_next.setBackgroundResource(R.drawable.anniu);
				btn_next.setClickable(true);
			}
		}
		@Override
		public void doTask(Message msg) throws Exception {
			ciaverifyEntity = ciaverifyModel.RequestCiaverify_V2_EntityInfo(phone);
			LOG.i("ciaverifyEntity======statusCode", ciaverifyEntity.getStatusCode());
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}

	}
	@Override
	protected void onRestart() {
		// Runs when the user comes back from a screen this one opened; it clears the number and
		// restores focus that regist_to_phone removed.
		super.onRestart();
		ed_phone.setText("");
		ed_phone.setFocusable(true);
		ed_phone.setFocusableInTouchMode(true);
		// Each mode gets its own button drawable; flag 1 also hides the call-verification panel
		// and indicators left visible by CiaAuthor.
		if(flag == 0){
		btn_next.setBackgroundResource(R.drawable.login_btn);
		btn_next.setClickable(true);
		}else if(flag == 1){
			btn_next.setBackgroundResource(R.drawable.anniu);
			btn_next.setClickable(true);
			regist_cia_3.setVisibility(View.GONE);
			regist_cia_4.setVisibility(View.GONE);
			cia_regist_ll.setVisibility(View.GONE);
		}
		
	}
	/**
	 * Finishes the activity first, then passes it to ActivityUtil.finishEnd; both the back button
	 * and the back key end the screen this way.
	 */
	private void finishWithAnimation(){
		this.finish();
		ActivityUtil.finishEnd(this);
	}
	/**
	 * Starts this screen from the given activity with a plain intent carrying no extras, which
	 * matches getIntentValue returning true without reading anything.
	 */
	public static void upActivity(Activity activity){
		Intent intent = new Intent(activity,SelfCenter_Register_Activity.class);
		activity.startActivity(intent);
	}

}
