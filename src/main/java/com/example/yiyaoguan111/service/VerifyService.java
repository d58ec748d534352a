/*
 * Sends a mobile number to the server and returns the parsed reply as a VerifyEntity. getVerify
 * adds the number, then the nine cached client fields, and posts the list through a VerifyAPI
 * built with the inherited context.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.VerifyAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.VerifyEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class VerifyService extends BaseService {

	public VerifyService(Context context) {
		super(context);
	}
	
	/**
	 * The mobile number is added as given; its format and emptiness are not checked here.
	 */
	public VerifyEntity getVerify(String mobile) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("mobile", mobile));
		// Client fields are read from CacheUtils at call time, each defaulting to an empty string,
		// so all nine keys are always sent.
		params.add(getValue("phone_type", CacheUtils.getString(context,
                StringUtil.PHONE_TYPE, "")));
        params.add(getValue("net_type", CacheUtils.getString(context,
                StringUtil.NET_TYPE, "")));
        params.add(getValue("system_type", CacheUtils.getString(context,
                StringUtil.SYSTEM_TYPE, "")));
        params.add(getValue("client_type", CacheUtils.getString(context,
                StringUtil.CLIENT_TYPE, "")));
        params.add(getValue("channel_sn", CacheUtils.getString(context,
                StringUtil.CHANNEL_SN, "")));
        params.add(getValue("channel_name", CacheUtils.getString(context,
                StringUtil.CHANNEL_NAME, "")));
        params.add(getValue("resolution", CacheUtils.getString(context, 
                StringUtil.RESOLUTION, "")));
        params.add(getValue("uuid", CacheUtils.getString(context,
                StringUtil.UUID, "")));
        params.add(getValue("client_version", CacheUtils.getString(context,
                StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new VerifyAPI(context, params);
		// Returns null on a false doPost, on any exception while posting, or when the result is
		// not a VerifyEntity. Callers cannot tell these apart.
		try {
			if (api.doPost()) {
				return (VerifyEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

}
