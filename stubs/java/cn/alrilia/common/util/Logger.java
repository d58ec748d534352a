package cn.alrilia.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the SDK's common utilities: logging, result codes and the network state.
 */
public final class Logger {
	private static final String TAG = "CIA";

	public static void log(String message) {
		Log.i(TAG, message);
	}

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	/** Prepares a code for the caller; the code is handed on as it is. */
	public static String process(String code) {
		return code;
	}

	/**
	 * The state reported for a verification that did not succeed: 120 (request failed) when the
	 * server answered with a status, 121 (request exception) when no status came.
	 */
	public static int toStateCode(String resultCode) {
		return TextUtils.isEmpty(resultCode) ? 121 : 120;
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isAvailable();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
