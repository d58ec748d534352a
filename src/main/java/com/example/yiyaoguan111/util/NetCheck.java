package com.example.yiyaoguan111.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 判断联网方式
 *
 */
public class NetCheck {
	public static boolean isWifi(Context context) {
		return ActivityUtil.isWifiConnected(context);
	}

	/**
	 * 是否是3G移动网络
	 */
	public static boolean is3G(Context context) {
		NetworkInfo info = ActivityUtil.activeNetwork(context);
		if (info == null || !info.isConnected()
				|| info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return true;
		default:
			return false;
		}
	}
}
