/*
 * Posts a session id and order number and returns the parsed reply as an UpOrderEntity. The two
 * caller values lead the list, followed by the nine cached client fields. The list is posted
 * through an UpOrderAPI built with the inherited context.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.UpOrderAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.UpOrderEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class UpOrderService extends BaseService {

	public UpOrderService(Context context) {
		super(context);
	}
	
	/**
	 * ordersn and sessionId are added unchecked, so an empty or null order number still reaches
	 * the request.
	 */
	public UpOrderEntity getUpOrder(String sessionId, String ordersn) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("ordersn", ordersn));
		// The client fields are read from CacheUtils on each call, each defaulting to an empty
		// string when nothing is cached under its StringUtil key.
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
		BaseAPI api = new UpOrderAPI(context, params);
		// Because the cast is inside the try, a wrong result type is caught and printed like any
		// posting exception. Callers get null for every failure.
		try {
			if (api.doPost()) {
				return (UpOrderEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

}
