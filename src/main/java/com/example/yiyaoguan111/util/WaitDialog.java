package com.example.yiyaoguan111.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 请求时的等待框。常在界面的字段初始化时创建（onCreate之前），所以第一次显示时才建对话框
 *
 */
public class WaitDialog {
	private Activity activity;
	private ProgressDialog dialog;

	public WaitDialog(Activity activity) {
		this.activity = activity;
	}

	public void showDialog() {
		if (activity.isFinishing()) {
			return;
		}
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			dialog.setMessage("加载中...");
			dialog.setCanceledOnTouchOutside(false);
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
