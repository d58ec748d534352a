/*
 * Asks the server for the cart total of a session. The session id and uuid are sent first, then
 * the cached device and client fields, and GetCartSumURIServiceAPI posts them. The parsed
 * GetCartSumURIServiceEntity is returned only when doPost returns true. A false result or any
 * thrown exception gives null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetCartSumURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCartSumURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取购物车总数
 */
public class GetCartSumURIServiceService extends BaseService{
	public GetCartSumURIServiceService(Context context) {
		super(context);
	}
	/**
	 * The sessionid and uuid arguments are passed through unchecked; a null return is the only
	 * sign of failure that reaches the caller.
	 */
	public GetCartSumURIServiceEntity getGetCartSumURIService(String sessionid,String uuid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionid", sessionid));
		  params.add(getValue("uuid", uuid));
		// Each cached field uses an empty string as its default, so the request is built even
		// before these values have been stored.
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetCartSumURIServiceAPI(context, params);
		try {
			if (api.doPost()) {
				// The cast assumes the API produced this entity type. A mismatch throws
				// ClassCastException, which the catch below turns into a null return.
				return (GetCartSumURIServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
