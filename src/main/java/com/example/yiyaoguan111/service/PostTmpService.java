/*
 * Posts one caller string under the key "tmp", along with the nine cached client fields, and
 * discards the outcome. submitinfo builds the parameter list, hands it to PostTmpAPI and calls
 * doPost once.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.PostTmpAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class PostTmpService extends BaseService {

	public PostTmpService(Context context) {
		super(context);
	}
	/**
	 * The boolean from doPost is ignored, getHandleResult is never read, and exceptions are only
	 * printed, so the caller gets no signal of whether the submit worked.
	 */
	public void submitinfo(String tmp) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("tmp", tmp));
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new PostTmpAPI(context, params);
		try {
			api.doPost();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
