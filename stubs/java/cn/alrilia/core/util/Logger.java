package cn.alrilia.core.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the SDK's core utilities: logging, number parsing and the upload switch.
 */
public final class Logger {
	private static final String TAG = "CIA";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}

	/** Logs one event of the verification, such as a report sent to the server. */
	public static void logEvent(String event) {
		Log.i(TAG, event);
	}

	/** The number in value, or 0 when it holds none. */
	public static int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Whether collected data may be uploaded: the data_collection_enable setting, on unless set off. */
	public static boolean canUpload(Context context) {
		return context.getSharedPreferences("cia_config", 0).getBoolean("data_collection_enable", true);
	}
}
