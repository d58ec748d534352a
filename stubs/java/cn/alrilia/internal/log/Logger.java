package cn.alrilia.internal.log;

import android.util.Log;

/**
 * Stand-in for the SDK's internal log.
 */
public final class Logger {

	public static void log(String message) {
		Log.v("CIA", message);
	}
}
