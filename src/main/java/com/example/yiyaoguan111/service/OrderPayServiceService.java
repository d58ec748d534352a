/*
 * Requests payment data for an order and returns it as an OrderPayServiceEntity. Four caller
 * values, the session, order, payment method and payment plugin, open the parameter list, and the
 * nine cached client fields follow. OrderPayServiceAPI posts the list and produces the result,
 * which is returned only when doPost succeeds.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.OrderPayServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.OrderPayServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class OrderPayServiceService extends BaseService {

	public OrderPayServiceService(Context context) {
		super(context);
	}

	/**
	 * All four arguments are added without checks, so a null argument goes straight to getValue.
	 * Any exception from the post or from the cast is printed and becomes a null return, the same
	 * as a false doPost.
	 */
	public OrderPayServiceEntity getOrderPayService(String sessionId,String orderId,String paymentmethodId,String paymentPluginId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("orderId", orderId));
		// Uses the same lower-case "paymentmethodId" key as the freight request.
		params.add(getValue("paymentmethodId", paymentmethodId));
		params.add(getValue("paymentPluginId", paymentPluginId));
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new OrderPayServiceAPI(context, params);
		try {
			if (api.doPost()) {
				return (OrderPayServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
