/*
 * Requests GetPromotionBrandEntity data using only the cached client details, posted through
 * GetPromotionBrandAPI. No session id or other caller input is sent, and the method returns either
 * the cast result or null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetPromotionBrandAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetPromotionBrandEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetPromotionBrandService extends BaseService {

	public GetPromotionBrandService(Context context) {
		super(context);
		
	}
	
	/**
	 * Takes no arguments. The request content depends only on what CacheUtils holds for the nine
	 * StringUtil keys at the moment of the call.
	 */
	public GetPromotionBrandEntity getGetPromotionBrand(){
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
		// The API object is built after the list is complete and is used for this single post
		// only.
		BaseAPI api=new GetPromotionBrandAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetPromotionBrandEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, so execution continues to the final return
			// null and callers must check for null before reading the entity.
			e.printStackTrace();
		}
		return null;
	}

}
