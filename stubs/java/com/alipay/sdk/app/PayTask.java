package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK: nothing is paid. pay() answers resultStatus 4000 (not paid)
 * unless a test has set another status with setResultStatusForTest.
 */
public class PayTask {

	private static final String NOT_PAID = "4000";

	private static volatile String resultStatus = NOT_PAID;

	public PayTask(Activity activity) {
	}

	/** For tests only: the status pay() answers from now on ("9000" paid); null goes back to not paid. */
	public static void setResultStatusForTest(String status) {
		resultStatus = status == null ? NOT_PAID : status;
	}

	/** The result in Alipay's form: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo) {
		String status = resultStatus;
		String memo = NOT_PAID.equals(status) ? "not paid: no Alipay on this device" : "";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + orderInfo + "}";
	}

	/** No Alipay account is signed in on this device. */
	public boolean checkAccountIfExist() {
		return false;
	}
}
