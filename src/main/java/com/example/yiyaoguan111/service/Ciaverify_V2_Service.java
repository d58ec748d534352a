/*
 * Posts a mobile number with the cached device fields through Ciaverify_V2API and returns its
 * parsed reply. The API object sends the list and parses the answer. The result is cast to
 * Ciaverify_V2_Entity, or null is returned.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.Ciaverify_V2API;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.Ciaverify_V2_Entity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 验证服务
 * 
 *
 */
public class Ciaverify_V2_Service extends BaseService {

	public Ciaverify_V2_Service(Context context) {
		super(context);
	}

	/**
	 * 验证服务
	 * @return
	 */
	public Ciaverify_V2_Entity getCiaverify_V2Service(String mobile) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// The mobile number is the only call argument and is sent as given.
		nvps.add(getValue("mobile", mobile));

		// 设备参数
		nvps.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		nvps.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		nvps.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		nvps.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		nvps.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		nvps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		nvps.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		// Device values fall back to the default passed to CacheUtils.getString when nothing is
		// cached for the key.
		nvps.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		nvps.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));

		BaseAPI baseInfo = new Ciaverify_V2API(context, nvps);
		try {
			if (baseInfo.doPost()) {
				// getHandleResult is cast only after doPost returns true; a false result or any
				// exception leads to null.
				return (Ciaverify_V2_Entity)baseInfo.getHandleResult();
			}
		} catch (Exception e) {e.printStackTrace();}
		return null;
	}
}
