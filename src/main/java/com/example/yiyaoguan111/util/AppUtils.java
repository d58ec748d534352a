package com.example.yiyaoguan111.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.example.yiyaoguan111.R;

/**
 * 客服电话和GPS的工具
 *
 */
public class AppUtils {
	private Activity activity;
	private Context context;

	public AppUtils(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * 询问后拨打客服电话
	 */
	public void showDialogPhone() {
		final String phone = context.getString(R.string.core_kefu_phone);
		new AlertDialog.Builder(activity).setTitle("联系客服").setMessage(phone)
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + phone)));
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * GPS是否已打开
	 */
	public boolean openGPSSetting() {
		return locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * GPS最近一次的经纬度，"经度,纬度"；没有时为空字符串
	 */
	public String getPGSData() {
		try {
			Location location = locationManager().getLastKnownLocation(
					LocationManager.GPS_PROVIDER);
			return location == null ? "" : location.getLongitude() + ","
					+ location.getLatitude();
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * 打开系统的定位设置
	 */
	public void OpenGpsSetting() {
		activity.startActivity(new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	private LocationManager locationManager() {
		return (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}
}
