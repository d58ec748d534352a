/*
 * Loads the home page content with no caller input. It sends only the cached device and client
 * fields through GetHomePageInfoAPI and returns the parsed GetHomePageInfoEntity when doPost
 * reports success. A false result or any exception yields null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetHomePageInfoAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetHomePageInfoEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 首页信息
 */
public class GetHomePageInfoService extends BaseService{
	public GetHomePageInfoService(Context context) {
		super(context);
	}
	/**
	 * The post runs on the calling thread. Callers must handle null, which stands for every kind
	 * of failure.
	 */
	public GetHomePageInfoEntity getGetHomePageInfo() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Each field is read under its StringUtil key with an empty-string default.
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetHomePageInfoAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetHomePageInfoEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			// Exceptions are printed only and never rethrown, so failures surface solely as the
			// null return.
			e.printStackTrace();
		}
		return null;
	}
}
