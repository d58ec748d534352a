/*
 * Sends an order id, the member's session id and cached client details through GetIfReturnsAPI and
 * returns the GetIfReturnsEntity that API object builds. The result is null when the post reports
 * failure or when any step throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetIfReturnsAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetIfReturnsEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetIfReturnsService extends BaseService {

	public GetIfReturnsService(Context context) {
		super(context);
		
	}
	
	public GetIfReturnsEntity getGetIfReturns(String sessionId,String ordId){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		// The two request-specific pairs come first in the list, ahead of the nine shared client
		// fields that are read from the cache on each call.
		params.add(getValue("ordId", ordId));
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api=new GetIfReturnsAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetIfReturnsEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			// The stack trace is the only record of the failure. The exception is not rethrown, so
			// control falls through to the final return null.
			e.printStackTrace();
		}
		return null;
	}

}
