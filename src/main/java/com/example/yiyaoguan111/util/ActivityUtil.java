package com.example.yiyaoguan111.util;

import java.security.MessageDigest;
import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.example.yiyaoguan111.dao.CacheUtils;

/**
 * 界面共用的工具：提示、切换动画、网络判断、手机信息、输入校验和编码
 *
 */
public class ActivityUtil {
	/**
	 * 渠道编号和渠道名称
	 */
	public static String QUDAO = "android";
	public static String QUDAO_NAME = "官方";

	/**
	 * 两次点击的最小间隔（毫秒）
	 */
	private static final long CLICK_INTERVAL = 500;
	private static long lastClickTime;

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 设定关闭（或切换）界面的动画，不关闭界面
	 */
	public static void finishEnd(Activity activity) {
		activity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

	/**
	 * 设定打开界面的动画
	 */
	public static void openActivity(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	/**
	 * 是否有可用的网络
	 */
	public static boolean NetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkAvailable(context);
	}

	/**
	 * 当前是否连着wifi
	 */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * 手机信息：1 设备唯一标识，2 系统版本号，3 手机型号，4 客户端版本号
	 */
	public static String getPhoneInfo(Context context, int type)
			throws NameNotFoundException {
		switch (type) {
		case 1:
			// 首次生成后保存，以后都用同一个标识
			String uuid = CacheUtils.getString(context, StringUtil.UUID, "");
			if (uuid == null || uuid.equals("")) {
				uuid = UUID.randomUUID().toString().replace("-", "");
				CacheUtils.putString(context, StringUtil.UUID, uuid);
			}
			return uuid;
		case 2:
			return Build.VERSION.RELEASE;
		case 3:
			return Build.MODEL;
		case 4:
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		default:
			return "";
		}
	}

	/**
	 * 屏幕宽（"W"）或高（"H"）的像素数
	 */
	public static int getWindowsWidthAndHeight(Activity activity, String wh) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return "W".equals(wh) ? dm.widthPixels : dm.heightPixels;
	}

	/**
	 * 是否是连续的快速点击：是则本次点击不处理
	 */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 手机号码：1开头的11位数字
	 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
	}

	/**
	 * 收货人电话：手机号码或带区号的固定电话
	 */
	public static boolean isShouhuNo(String phone) {
		return isMobileNO(phone) || phone != null
				&& phone.matches("(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?");
	}

	/**
	 * 邮编：6位数字
	 */
	public static boolean isZipNO(String zip) {
		return zip != null && zip.matches("\\d{6}");
	}

	/**
	 * 密码长度：6-20位
	 */
	public static boolean isPsw(String psw) {
		return psw != null && psw.length() >= 6 && psw.length() <= 20;
	}

	/**
	 * isPsw不通过时的提示
	 */
	public static String isPswMsg(String psw) {
		if (psw == null || psw.length() < 6) {
			return "密码不能少于6位";
		}
		return "密码不能超过20位";
	}

	/**
	 * 密码为6-20位数字和字母的组合（两者都要有）
	 */
	public static boolean checkPsw(String psw) {
		return psw != null
				&& psw.matches("(?=.*\\d)(?=.*[a-zA-Z])[0-9a-zA-Z]{6,20}");
	}

	/**
	 * 去掉空格、制表符和换行
	 */
	public static String replaceBlank(String str) {
		return str == null ? "" : str.replaceAll("\\s", "");
	}

	/**
	 * Base64编码（UTF-8）
	 */
	public static String encryptBASE64(String str) {
		try {
			return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 32位小写的md5
	 */
	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
