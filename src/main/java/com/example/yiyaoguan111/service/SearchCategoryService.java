/*
 * Fetches search categories from the server. getSearchCategory takes no arguments, so its request
 * carries only the nine cached client fields. It posts them through a SearchCategoryAPI built with
 * the inherited context and casts the handled result to SearchCategoryEntity.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.SearchCategoryAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.SearchCategoryEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class SearchCategoryService extends BaseService {

	public SearchCategoryService(Context context) {
		super(context);
	}
	
	/**
	 * Each call builds a new list and API object and posts again; nothing here keeps or reuses an
	 * earlier result.
	 */
	public SearchCategoryEntity getSearchCategory() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Values come from CacheUtils at call time, so a client field changed in the cache between
		// two calls is sent with its new value.
		params.add(getValue("phone_type", CacheUtils.getString(context,
                StringUtil.PHONE_TYPE, "")));
        params.add(getValue("net_type", CacheUtils.getString(context,
                StringUtil.NET_TYPE, "")));
        params.add(getValue("system_type", CacheUtils.getString(context,
                StringUtil.SYSTEM_TYPE, "")));
        params.add(getValue("client_type", CacheUtils.getString(context,
                StringUtil.CLIENT_TYPE, "")));
        params.add(getValue("channel_sn", CacheUtils.getString(context,
                StringUtil.CHANNEL_SN, "")));
        params.add(getValue("channel_name", CacheUtils.getString(context,
                StringUtil.CHANNEL_NAME, "")));
        params.add(getValue("resolution", CacheUtils.getString(context, 
                StringUtil.RESOLUTION, "")));
        params.add(getValue("uuid", CacheUtils.getString(context,
                StringUtil.UUID, "")));
        params.add(getValue("client_version", CacheUtils.getString(context,
                StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new SearchCategoryAPI(context, params);
		// Returns null when doPost reports false or when any exception is thrown, including a
		// failed cast. The stack trace is printed only in the exception case.
		try {
			if (api.doPost()) {
				return (SearchCategoryEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

}
