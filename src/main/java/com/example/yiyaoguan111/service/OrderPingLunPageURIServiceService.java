/*
 * Requests data for one order through OrderPingLunPageURIServiceAPI and returns it as an
 * OrderPingLunPageURIServiceEntity. The request holds the order id first and then the nine client
 * fields read from CacheUtils. The result is cast only after doPost returns true.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.OrderPingLunPageURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.OrderPingLunPageURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class OrderPingLunPageURIServiceService extends BaseService {

	public OrderPingLunPageURIServiceService(Context context) {
		super(context);
	}

	/**
	 * Returns null when doPost is false or when an exception from the post or the cast is caught
	 * and printed, so callers must handle null.
	 */
	public OrderPingLunPageURIServiceEntity getOrderPingLunPageURIService(String order_id) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The key uses an underscore ("order_id"), a third spelling next to "orderid" and
		// "orderId"; the string is sent as written.
		params.add(getValue("order_id", order_id));
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new OrderPingLunPageURIServiceAPI(context, params);
		try {
			if (api.doPost()) {
				return (OrderPingLunPageURIServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
