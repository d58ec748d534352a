package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush SDK: no push arrives; it keeps whether push is stopped. */
public class JPushInterface {

	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	private static volatile boolean pushStopped;

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void stopPush(Context context) {
		pushStopped = true;
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return pushStopped;
	}
}
