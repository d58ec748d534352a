/*
 * Fetches the list behind SocerListAPI and returns it as a SocerListEntity. getSocerList takes no
 * arguments, so the request holds only the nine cached client fields. It posts them through an API
 * object built with the inherited context and casts the handled result.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.SocerListAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.SocerListEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class SocerListService extends BaseService {

	public SocerListService(Context context) {
		super(context);
	}

	/**
	 * A new request is made on every call; nothing is cached or reused between calls in this
	 * class.
	 */
	public SocerListEntity getSocerList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// All nine values are read from CacheUtils when the call runs, each with an empty-string
		// default for a key that was never stored.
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
		BaseAPI api = new SocerListAPI(context, params);
		// The cast is inside the try, so a mismatched result type is caught like any posting
		// failure, and every failure path returns null.
		try {
			if (api.doPost()) {
				return (SocerListEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

}
