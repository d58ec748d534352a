/*
 * Fetches GetProductCategoryEntity with no request-specific arguments: only the nine cached client
 * fields are posted through GetProductCategoryAPI. The method returns the handled result on
 * success and null otherwise.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetProductCategoryAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetProductCategoryEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetProductCategoryService extends BaseService {

	public GetProductCategoryService(Context context) {
		super(context);
		
	}
	
	/**
	 * With no caller input, two calls differ only if the cached client values change between them.
	 */
	public GetProductCategoryEntity getGetProductCategoryEntity(){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		// The API object receives the context and the finished pair list. Any further pair added
		// after this line would not be part of the request.
		BaseAPI api=new GetProductCategoryAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetProductCategoryEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			// Failures are printed rather than propagated, so a null from this method may mean
			// either a false doPost or a caught exception.
			e.printStackTrace();
		}
		return null;
	}

}
