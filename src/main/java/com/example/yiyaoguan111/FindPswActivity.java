/*
 * Collects a phone number for password recovery, checks it locally and asks the server through
 * FpswHandle to send a verification code. findNext locks the submit button before the request, and
 * updateUI reads the shared entity that doTask filled. On status "1" it opens FindSetPswActivity
 * with the number and closes this screen; on every other status it shows a toast and unlocks the
 * button.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.yiyaoguan111.entity.FindPwdEntity;
import com.example.yiyaoguan111.model.FindPwdModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;

//忘记密码页面
public class FindPswActivity extends BaseNewActivity implements View.OnClickListener {

	private LinearLayout findpsw_ll;
	private ScrollView self_regist_scrollView;
	private ImageButton back;
	private TextView tit_dig_text;
	private EditText phone;
	private Button find_btn;

	private Intent intent;
	private String mobile = "";
	FindPwdEntity entity ;
	FindPwdModel model;

	@Override
	public void setupView() {
		initView();
	}

	private void initView() {

		self_regist_scrollView = (ScrollView) findViewById(R.id.self_regist_scrollView);
		findpsw_ll = getLinearLayout(R.id.findpsw_ll);
		back = getImageButton(R.id.findpsw_title_left_ib);
		tit_dig_text = getTextView(R.id.findpsw_dig_text);
		phone = getEdit(R.id.find__psw_phone_ed);
		find_btn = getButton(R.id.findpsw_btn);

		Onclik();

	}

	/**
	 * The scroll view and the root layout both take this activity as touch listener, and the back
	 * and submit buttons take it as click listener.
	 */
	private void Onclik() {
		self_regist_scrollView.setOnTouchListener(this);
		findpsw_ll.setOnTouchListener(this);
		back.setOnClickListener(this);
		find_btn.setOnClickListener(this);

	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_findpsw);
	}

	// 确定按钮
	private void findNext() {
		// Kept in a field because doTask sends it and the status "1" branch passes it to the next
		// screen.
		mobile = phone.getText().toString().trim();
		if (mobile != null && !mobile.equals("")) {
			if (ActivityUtil.isMobileNO(mobile)) {
				// A fresh entity is set before the request, and doTask then replaces it with the
				// server's reply.
				entity = new FindPwdEntity();
				new FpswHandle(context).execute();
				// The button stays unclickable until updateUI gets a status other than "1", so
				// repeat taps cannot send a second request.
				find_btn.setBackgroundResource(R.drawable.anniubunengdianji);
				find_btn.setClickable(false);

			} else {
				ActivityUtil.showToast(context, "手机号码格式不正确");

			}
		} else {

			ActivityUtil.showToast(context, "手机号码不能为空");
		}
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setModel() {

	}

	class FpswHandle extends HandlerHelp {

		/**
		 * The model is created here, before doTask uses it.
		 */
		public FpswHandle(Context context) {
			super(context);
			model = new FindPwdModel(context);
		}

		@Override
		public void updateUI() {

			if (entity.getStatusCode().equals("0")) {
				ActivityUtil.showToast(FindPswActivity.this.context, "内部错误");
				find_btn.setBackgroundResource(R.drawable.anniu);
				find_btn.setClickable(true);
			} else if (entity.getStatusCode().equals("1")) {
				ActivityUtil.showToast(FindPswActivity.this.context, "验证码即将下发到你手机");
				Intent intent = new Intent(FindPswActivity.this.context, FindSetPswActivity.class);
				intent.putExtra("phone", mobile);
				startActivity(intent);
				finish();
				ActivityUtil.finishEnd(FindPswActivity.this);
			} else if (entity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(FindPswActivity.this.context, "手机号码未注册");
				// An unregistered number is cleared so the user can type another.
				phone.setText("");
				find_btn.setBackgroundResource(R.drawable.anniu);
				find_btn.setClickable(true);
			} else {
				ActivityUtil.showToast(FindPswActivity.this.context, "出现未知错误");
				find_btn.setBackgroundResource(R.drawable.anniu);
				find_btn.setClickable(true);

			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			entity = model.RequestFindPwdInfo(mobile);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findpsw_title_left_ib:
			finish();
			ActivityUtil.finishEnd(FindPswActivity.this);
			break;
		case R.id.findpsw_btn:
			findNext();
			break;

		default:
			break;
		}

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the screen; held-key repeats and other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			ActivityUtil.finishEnd(FindPswActivity.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
