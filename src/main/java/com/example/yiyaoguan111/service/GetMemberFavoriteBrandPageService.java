/*
 * Loads one page of GetMemberFavoriteBrandPageEntity data by posting the session id, page number
 * and page size, plus cached client details, through GetMemberFavoriteBrandPageAPI. The method
 * handles the whole exchange itself: it builds a fresh pair list, creates an API object for this
 * call only, and returns the cast result or null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetMemberFavoriteBrandPageAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetMemberFavoriteBrandPageEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetMemberFavoriteBrandPageService extends BaseService {

	public GetMemberFavoriteBrandPageService(Context context) {
		super(context);
		
	}
	
	public GetMemberFavoriteBrandPageEntity getGetMemberFavoriteBrandPage(String sessionId,String pageNo,String pageSize){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("pageNo", pageNo));
		// Paging values stay strings end to end, so a caller asking for page 2 of size 10 passes
		// "2" and "10".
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
		// A new pair list and API object are created on each call, so nothing from an earlier page
		// request is reused by this one.
		BaseAPI api=new GetMemberFavoriteBrandPageAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetMemberFavoriteBrandPageEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			// Network, parsing and cast errors are all caught as Exception and printed, and the
			// method then returns null.
			e.printStackTrace();
		}
		return null;
	}

}
