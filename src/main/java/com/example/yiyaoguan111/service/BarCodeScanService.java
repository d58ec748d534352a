/*
 * Looks up a product by a scanned bar code through the server. getBarCodeScanEntity puts the code
 * first and the cached device fields after it, then hands the list to BarCodeScanAPI. It posts the
 * list and casts the parsed result to BarCodeScanEntity.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BarCodeScanAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.BarCodeScanEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 条形码扫描
 * 
 * 
 */
public class BarCodeScanService extends BaseService {
	
	public BarCodeScanService(Context context) {
		super(context);
	}

	/**
	 * 根据条形码查询
	 * 
	 * @return
	 */
	public BarCodeScanEntity getBarCodeScanEntity(String barCode) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// The bar code is passed through unchanged; this method does no null or blank check of its
		// own before the request is built.
		nvps.add(getValue("barCode", barCode));
		// 设备参数
		nvps.add(getValue("phone_type",
				CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		nvps.add(getValue("net_type",
				CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		nvps.add(getValue("system_type",
				CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		nvps.add(getValue("client_type",
				CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		nvps.add(getValue("channel_sn",
				CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		nvps.add(getValue("channel_name",
				CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		nvps.add(getValue("resolution",
				CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		nvps.add(getValue("uuid",
				CacheUtils.getString(context, StringUtil.UUID, "")));
		nvps.add(getValue("client_version",
				CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));

		BaseAPI baseInfo = new BarCodeScanAPI(context, nvps);
		try {
			// getHandleResult is read only after doPost returns true; a false result or a thrown
			// exception leads to the null return.
			if (baseInfo.doPost()) {
				return (BarCodeScanEntity) baseInfo.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
}
