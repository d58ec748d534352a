package com.example.yiyaoguan111.util;

import android.util.Log;

import com.example.yiyaoguan111.BuildConfig;

/**
 * 日志：只在调试版本输出
 *
 */
public class LOG {
	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, String.valueOf(msg));
		}
	}
}
