package com.example.yiyaoguan111.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点击，结束后恢复
 *
 */
public class TimeCount extends CountDownTimer {
	private TextView view;

	public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
		super(millisInFuture, countDownInterval);
		this.view = view;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.setClickable(false);
		view.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		view.setText("重新获取验证码");
		view.setClickable(true);
	}
}
