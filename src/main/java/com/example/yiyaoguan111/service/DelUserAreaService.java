/*
 * Sends a request keyed by a session id and an area id through DelUserAreaApi and returns the
 * handled DelUserArea result, or null on any failure. The request list holds the two arguments
 * followed by nine client fields looked up in CacheUtils at call time.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.DelUserAreaApi;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.DelUserArea;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class DelUserAreaService extends BaseService {

	public DelUserAreaService(Context context) {
		super(context);
	}

	/**
	 * The second argument, though named orderId, is sent under the key "areaId", so the value
	 * given here reaches the API as the areaId pair.
	 */
	public DelUserArea getDeleteOrders(String sessionId, String orderId) {

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// The key is "sessionId" with a capital I, the same spelling DeleteOrderService and
		// GetAreaService use, while some other services here send "sessionid".
		nameValuePairs.add(getValue("sessionId", sessionId));
		nameValuePairs.add(getValue("areaId", orderId));
		nameValuePairs.add(getValue("phone_type",
				CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		nameValuePairs.add(getValue("net_type",
				CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		nameValuePairs.add(getValue("system_type",
				CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		nameValuePairs.add(getValue("client_type",
				CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		nameValuePairs.add(getValue("channel_sn",
				CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		nameValuePairs.add(getValue("channel_name",
				CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		nameValuePairs.add(getValue("resolution",
				CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		nameValuePairs.add(getValue("uuid",
				CacheUtils.getString(context, StringUtil.UUID, "")));
		nameValuePairs.add(getValue("client_version",
				CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new DelUserAreaApi(context, nameValuePairs);
		try {
			if (api.doPost())
				return (DelUserArea) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
