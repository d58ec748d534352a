/*
 * Fetches the delivery options for an order. It sends the session id, receiver id and payment way
 * id with the cached device and client fields. GetCdeliveryListURLServiceEntityAPI posts the
 * request. The parsed CdeliveryListURLServiceEntity is returned when doPost succeeds, and null is
 * returned on failure or exception.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetCdeliveryListURLServiceEntityAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.CdeliveryListURLServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 送货方式
 */
public class GetCdeliveryListURLServiceEntityService extends BaseService{
	public GetCdeliveryListURLServiceEntityService(Context context) {
		super(context);
	}
	/**
	 * Depending on receiverId and paymentWayId suggests the offered options vary by address and
	 * payment choice. Callers need both chosen before calling. Null signals any failure.
	 */
	public CdeliveryListURLServiceEntity getCdeliveryListURLServiceEntity(String sessionId,String receiverId,String paymentWayId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The key is spelled "sessionId" here, while the cart services send "sessionid". Each key
		// is passed to getValue exactly as written.
		params.add(getValue("sessionId", sessionId));
		  params.add(getValue("receiverId", receiverId));
		  params.add(getValue("paymentWayId", paymentWayId));
		  // Cached client fields default to an empty string when absent.
		  params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
			params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
			params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
			params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
			params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
			params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
			params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
			params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
			params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetCdeliveryListURLServiceEntityAPI(context, params);
		try {
			if (api.doPost()) {
				return (CdeliveryListURLServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			// The exception is printed and swallowed; the method then returns null.
			e.printStackTrace();
		}
		return null;
	}
}
