/*
 * Asks for the coupon codes tied to a session, receiver and payment method, and returns them as an
 * OrderCouponCodeListServiceEntity. The three arguments become the first three request parameters
 * and the nine cached client fields follow. An OrderCouponCodeListServiceAPI posts them and
 * supplies the parsed result.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.OrderCouponCodeListServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.OrderCouponCodeListServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class OrderCouponCodeListServiceService extends BaseService {

	public OrderCouponCodeListServiceService(Context context) {
		super(context);
	}

	/**
	 * Returns null when doPost is false or when any exception, a failed cast included, is caught
	 * and printed.
	 */
	public OrderCouponCodeListServiceEntity getOrderCouponCodeListService(String sessionId,String receiverId,String paymentMethodId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("receiverId", receiverId));
		// This request spells the key "paymentMethodId" with a capital M, while the freight and
		// pay services send "paymentmethodId". Each key string is sent as written, so editing it
		// changes what this request carries.
		params.add(getValue("paymentMethodId", paymentMethodId));
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new OrderCouponCodeListServiceAPI(context, params);
		try {
			if (api.doPost()) {
				return (OrderCouponCodeListServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
