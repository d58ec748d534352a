/*
 * Requests one page of GetMeReturnsEntity data for a session. The page number and page size are
 * sent as strings together with cached client details through GetMeReturnsAPI, and the handled
 * result is cast to the entity, or null is returned on any failure.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetMeReturnsAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetMeReturnsEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetMeReturnsService extends BaseService {

	public GetMeReturnsService(Context context) {
		super(context);
		
	}
	
	/**
	 * pageNo and pageSize are passed through unchanged, so no numeric range is checked here. A
	 * value such as "0" or "-1" reaches the API exactly as typed.
	 */
	public GetMeReturnsEntity getgetMeReturns(String sessionId,String pageNo,String pageSize){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("pageNo", pageNo));
		params.add(getValue("pageSize", pageSize));
		
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api=new GetMeReturnsAPI(context, params);
		try {
			if (api.doPost()) {
				// Reached only when doPost returns true. Every other outcome returns null, either
				// from the else branch or after the catch.
				return (GetMeReturnsEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
