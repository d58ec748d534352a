package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK: nothing is recorded or sent. */
public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}
}
