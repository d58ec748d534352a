package com.example.yiyaoguan111.dao;

import java.io.File;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存到SharedPreferences的简单缓存
 *
 */
public class CacheUtils {
	private static final String NAME = "config";

	private static SharedPreferences sp(Context context) {
		return context.getApplicationContext().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return sp(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		sp(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		return sp(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * 清除本应用所有的数据库
	 */
	public static void cleanDatabases(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	/**
	 * 清除本应用内部的缓存(/data/data/包名/cache)
	 */
	public static void cleanInternalCache(Context context) {
		deleteFiles(context.getCacheDir());
	}

	private static void deleteFiles(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			deleteFiles(f);
			f.delete();
		}
	}
}
