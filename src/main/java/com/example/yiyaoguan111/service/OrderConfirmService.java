/*
 * Requests confirmation data for one order of the current session and returns it as an
 * OrderConfirmEntity. The sessionId and orderId go first into a parameter list, followed by nine
 * client-description values read from CacheUtils. An OrderConfirmAPI receives the list, performs
 * the post and supplies the parsed result.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.OrderConfirmAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.OrderConfirmEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class OrderConfirmService extends BaseService {

	public OrderConfirmService(Context context) {
		super(context);
	}

	/**
	 * The result is non-null only when doPost returns true and getHandleResult gives an
	 * OrderConfirmEntity. A false result, a thrown exception or a failed cast all end in null,
	 * with exceptions printed rather than rethrown.
	 */
	public OrderConfirmEntity getOrderConfirm(String sessionId,String orderId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("orderId", orderId));
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		// The list is passed to the constructor here, so any request field must be added above
		// this line.
		BaseAPI api = new OrderConfirmAPI(context, params);
		try {
			if (api.doPost()) {
				return (OrderConfirmEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
