/*
 * Checks one product against the signed-in member's favorites by posting the session id, the
 * product id and cached client details through GetIfMemberFavoriteProductAPI. The one method
 * builds the pair list, lets the API object post and handle the reply, and returns the cast entity
 * or null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetIfMemberFavoriteProductAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetIfMemberFavoriteProductEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetIfMemberFavoriteProductService extends BaseService {

	public GetIfMemberFavoriteProductService(Context context) {
		super(context);
		
	}
	
	public GetIfMemberFavoriteProductEntity getGetIfMemberFavoriteProduct(String sessionId,String proId){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		// proId is added exactly as given, with no null or empty check made here first.
		params.add(getValue("proId", proId));
		
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api=new GetIfMemberFavoriteProductAPI(context, params);
		try {
			// doPost decides success. A false result and any exception thrown while posting or
			// casting both end in null, so null alone does not tell the caller which of these
			// happened.
			if (api.doPost()) {
				return (GetIfMemberFavoriteProductEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
