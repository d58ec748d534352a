/*
 * Looks up freight for an order under a chosen payment method and returns it as an
 * OrderFreightEntity. The sessionId, orderId and paymentmethodId values lead the parameter list,
 * and the nine client fields from CacheUtils follow. OrderFreightAPI carries out the post and the
 * parsing.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.OrderFreightAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.OrderFreightEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class OrderFreightService extends BaseService {

	public OrderFreightService(Context context) {
		super(context);
	}

	/**
	 * Returns null on a false doPost or on any caught exception, a failed cast included, so
	 * callers must check for null before reading the result.
	 */
	public OrderFreightEntity getOrderFreight(String sessionId,String orderId,String paymentmethodId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("orderId", orderId));
		// The key text "paymentmethodId" is sent verbatim with a lower-case m. Renaming the Java
		// parameter is harmless, but editing this string changes the request.
		params.add(getValue("paymentmethodId", paymentmethodId));
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new OrderFreightAPI(context, params);
		try {
			if (api.doPost()) {
				return (OrderFreightEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
