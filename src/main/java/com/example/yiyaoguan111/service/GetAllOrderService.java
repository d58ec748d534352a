/*
 * Fetches a page of a session's orders through GetAllOrderAPI and returns the handled
 * GetAllOrderEntity. Session id, page number and page size go first, followed by nine client
 * fields read from CacheUtils at call time; the list is handed to the API before doPost runs.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetAllOrderAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetAllOrderEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetAllOrderService extends BaseService {

	public GetAllOrderService(Context context) {
		super(context);
	}
	/**
	 * Paging is passed as strings, for example pageNo "1" with pageSize "10", with no parsing or
	 * bounds check here.
	 */
	public GetAllOrderEntity getGetAllOrder(String sessionId,String pageNo,String pageSize) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(getValue("sessionId", sessionId));
		nameValuePairs.add(getValue("pageNo", pageNo));
		nameValuePairs.add(getValue("pageSize", pageSize));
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
		BaseAPI api = new GetAllOrderAPI(context, nameValuePairs);
		try {
			// Null comes back both when doPost reports failure and when an exception is thrown, so
			// the caller cannot tell the two apart from the return value.
			if (api.doPost())
				return (GetAllOrderEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
