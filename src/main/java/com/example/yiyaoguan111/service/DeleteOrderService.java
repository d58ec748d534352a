/*
 * Sends an order deletion request for a session through DeleteOrderAPI and hands back the
 * DeleteOrderEntity produced by the API's result handling. The arguments are added first, then
 * nine client fields pulled from CacheUtils, and the whole list is given to the API constructor
 * before doPost runs.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.DeleteOrderAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.DeleteOrderEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class DeleteOrderService extends BaseService {

	public DeleteOrderService(Context context) {
		super(context);
	}
	
	
	/**
	 * Any exception thrown while posting or casting is printed and swallowed, and a false doPost
	 * also falls through, so null is the only failure signal the caller gets.
	 */
	public DeleteOrderEntity getDeleteOrder(String sessionId,String orderId) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(getValue("sessionId", sessionId));
		nameValuePairs.add(getValue("orderId", orderId));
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
		BaseAPI api = new DeleteOrderAPI(context, nameValuePairs);
		try {
			// getHandleResult is read only on the true branch, after doPost has succeeded.
			if (api.doPost())
				return (DeleteOrderEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	

}
