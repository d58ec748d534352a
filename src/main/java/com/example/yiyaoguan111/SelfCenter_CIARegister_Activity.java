/*
 * Runs the registration step where the user enters a phone number and starts CIAService
 * verification. A tap on the register button checks the number's format, disables the button and
 * runs a verifyHandler. Its doTask stores the server reply in ciaverifyEntity, and updateUI
 * branches on that reply's status code. Status "1" shows the verification panel and calls
 * CiaAuthor, whose listener opens one of two follow-up screens. Error paths, resetCiaForm and
 * onRestart turn the button back on. phoneNumber is written by regist_btn and later read by both
 * doTask and CiaAuthor.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.TextView;

import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.VerificationListener;

import com.example.yiyaoguan111.entity.Ciaverify_V2_Entity;
import com.example.yiyaoguan111.model.Ciaverify_V2_Model;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;

public class SelfCenter_CIARegister_Activity extends BaseNewActivity implements
		View.OnClickListener {
	private Intent intent = new Intent();
	private LinearLayout cia_regist_ll;
	private ImageButton back;
	private EditText regist_psw_ed;
	private ImageView regist_cia_1,regist_cia_2,regist_cia_3,regist_cia_4;
	private Button regist_btn;
	private TextView regist_message_username,regist_youed_username,regist_to_phone ;
	private Ciaverify_V2_Entity ciaverifyEntity;
	private Ciaverify_V2_Model ciaverifyModel;
	private String phoneNumber;
	/**
	 * Set to the current instance in setupView; being static, it keeps that reference after the
	 * screen finishes until the next setupView overwrites it.
	 */
	public static Activity activity;
	/**
	 * Holds the security code read from CIAService on result 101, which is passed to the
	 * identify-code screen.
	 */
	private String RingNumber;
	private ProgressDialog progressDialog;

	@Override
	public void setupView() {
		activity = this;
		initView();
	}

	private void initView() {
		cia_regist_ll = getLinearLayout(R.id.cia_regist_ll);
		back = getImageButton(R.id.title_left_ib);
		regist_psw_ed = getEdit(R.id.regist_psw_ed);
		regist_btn = getButton(R.id.regist_btn);
		regist_to_phone = getTextView(R.id.regist_to_phone);
		regist_message_username = getTextView(R.id.regist_message_username);
		regist_youed_username = getTextView(R.id.regist_youed_username);
		regist_cia_1 = getImageView(R.id.regist_cia_1);
		regist_cia_2 = getImageView(R.id.regist_cia_2);
		regist_cia_3 = getImageView(R.id.regist_cia_3);
		regist_cia_4 = getImageView(R.id.regist_cia_4);
		// Listeners are attached only after every view above has been looked up, because
		// setOnClick dereferences them.
		setOnClick();
	}

	private void setOnClick() {
		back.setOnClickListener(this);
		regist_btn.setOnClickListener(this);
		regist_to_phone.setOnClickListener(this);
		regist_message_username.setOnClickListener(this);
		regist_youed_username.setOnClickListener(this);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_regist_cia);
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
		switch (v.getId()) {
		case R.id.title_left_ib:
			closePage();
			break;
		case R.id.regist_btn:
			regist_btn();
			break;
		case R.id.regist_youed_username:
			regist_youed_username() ;
			break;
		case R.id.regist_to_phone:
			regist_to_phone();
			break;
		case R.id.regist_message_username:
			// Hides the keyboard belonging to the phone field before leaving for the register
			// screen.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(regist_psw_ed.getWindowToken(), 0);
			LOG.i("====键盘可见：=====", "********visible*******");
			regist_message_username();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 隐藏键盘。
	 * 
	 */
	private void hintKb() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state rather than hiding it directly;
		// updateUI calls this before the verification panel appears.
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the first back press (repeat count 0) closes the page; held-key repeats fall
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			closePage();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void closePage() {
		finish();
		ActivityUtil.finishEnd(this);
	}

	private void regist_message_username() {
		SelfCenter_Register_Activity.upActivity(this);
	}

	private void regist_btn() {
		
		// trim makes input made only of spaces count as empty, so it gets the empty-number toast.
		phoneNumber = regist_psw_ed.getText().toString().trim();
		if (phoneNumber != null && !phoneNumber.equals("")) {
			boolean MobileNO = ActivityUtil.isMobileNO(phoneNumber);
			if (!MobileNO) {
				ActivityUtil.showToast(context, "手机号码格式错误");
			} else {
				LOG.i("手机号码正常情况下：============", "qiaoqiaoqiaoqiao");
				ciaverifyEntity = new Ciaverify_V2_Entity();
				// Each valid tap builds a new handler, whose constructor also creates a new model.
				new verifyHandler(context).execute();
				// The button is disabled before the reply arrives, so further taps cannot start a
				// second request. It is re-enabled by updateUI's failure branches, resetCiaForm or
				// onRestart.
				regist_btn.setBackgroundResource(R.drawable.anniubunengdianji);
				regist_btn.setClickable(false);
			}
		} else {
			ActivityUtil.showToast(context, "手机号码不能为空");
		}
	}

	private void CiaAuthor(String phoneNumber) {
		CIAService.startVerification(phoneNumber, new VerificationListener() {
			@Override
			public void afterVerification(String phoneNumber, int resultCode,
					String errMsg, String tokenInfo) {
				// Result 100 goes straight to the set-password screen with the number. Result 101
				// first reads the security code. Results 120 and 121 and any other code show
				// errMsg and reset the form.
				switch (resultCode) {
				case 100:
					regist_cia_1.setVisibility(View.GONE);
					regist_cia_3.setVisibility(View.VISIBLE);
					regist_cia_3.setVisibility(View.GONE);
					regist_cia_4.setVisibility(View.VISIBLE);
					
					RegistSetPsw_CIA_Activity.upActivity(SelfCenter_CIARegister_Activity.this,
							phoneNumber);
					break;
				case 101:
					regist_cia_1.setVisibility(View.GONE);
					regist_cia_3.setVisibility(View.VISIBLE);
					RingNumber = CIAService.getSecurityCode();
					RegistSetPsw_CIA_IdentifyCode_Activity.upActivity(SelfCenter_CIARegister_Activity.this,
							phoneNumber,RingNumber);
					break;
				case 120:
					ActivityUtil.showToast(context, "请求失败：" + errMsg);
					resetCiaForm();
					break;
				case 121:
					ActivityUtil.showToast(context, "请求异常：" + errMsg);
					resetCiaForm();
					break;
				default:
					ActivityUtil.showToast(context, errMsg);
					resetCiaForm();
					break;
				}
			}
		});
	}

	/**
	 * Restores the form so the user can retry: the button is active again and the panel and first
	 * indicator are hidden.
	 */
	private void resetCiaForm() {
		regist_btn.setBackgroundResource(R.drawable.anniu);
		regist_btn.setClickable(true);
		regist_cia_1.setVisibility(View.GONE);
		cia_regist_ll.setVisibility(View.GONE);
	}

	private void regist_to_phone() {
		SelfCenter_Login_Activity.upActivity(this);
	}
	private void regist_youed_username() {

	}

	/**
	 * The constructor writes the outer ciaverifyModel field, and doTask overwrites the outer
	 * ciaverifyEntity, so the activity's fields hold the latest request's state.
	 */
	class verifyHandler extends HandlerHelp {
		public verifyHandler(Context context) {
			super(context);
			ciaverifyModel = new Ciaverify_V2_Model(context);
		}

		public void updateUI() {
			// Status "1" is the only branch that leaves the button disabled, because the
			// verification flow continues from there. Status "0", status "2" and unknown codes
			// re-enable it.
			if (ciaverifyEntity.getStatusCode().equals("0")) {
				ActivityUtil.showToast(context, "内部错误");
				regist_btn.setBackgroundResource(R.drawable.anniu);
				regist_btn.setClickable(true);
			} else if (ciaverifyEntity.getStatusCode().equals("1")) {
				LOG.i("验证码为1==========", "lunlunlunlunlunlunlun1111111111111");
				hintKb();
				regist_cia_1.setVisibility(View.VISIBLE);
				cia_regist_ll.setVisibility(View.VISIBLE);
				CiaAuthor(phoneNumber);
				

			} else if (ciaverifyEntity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(context, "手机号码已注册，请试试直接登录");
				// For an already registered number, the field is cleared so another number can be
				// typed.
				regist_psw_ed.setText("");
				regist_btn.setBackgroundResource(R.drawable.anniu);
				regist_btn.setClickable(true);
			} else {
				ActivityUtil.showToast(context, "出现未知错误");
				regist_btn.setBackgroundResource(R.drawable.anniu);
				regist_btn.setClickable(true);
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// phoneNumber is read when doTask runs, so it is whatever regist_btn last stored.
			ciaverifyEntity = ciaverifyModel
					.RequestCiaverify_V2_EntityInfo(phoneNumber);
			LOG.i("ciaverifyEntity======statusCode",
					ciaverifyEntity.getStatusCode());

		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	private void showProgress() {
		// Any dialog still showing is dismissed first, so at most one progress dialog is held in
		// progressDialog.
		dismissProgress();
		progressDialog = ProgressDialog.show(this, "正在验证", "请稍后...");
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/* 取消CIA回调监听服务 */
		CIAService.cancelVerification();
	}
	
	@Override
	protected void onRestart() {
		// Returning from a follow-up screen resets the form to its initial look: the number is
		// cleared, the button is active and the panel and indicators 3 and 4 are hidden.
		regist_psw_ed.setText("");
		regist_btn.setBackgroundResource(R.drawable.anniu);
		regist_btn.setClickable(true);
		regist_cia_3.setVisibility(View.GONE);
		regist_cia_4.setVisibility(View.GONE);
		cia_regist_ll.setVisibility(View.GONE);
		super.onRestart();
	}
	/**
	 * Starts this screen from the given activity with an intent that carries no extras.
	 */
	public static void upActivity(Activity activity) {
		Intent intent = new Intent(activity,
				SelfCenter_CIARegister_Activity.class);
		activity.startActivity(intent);

	}
}
