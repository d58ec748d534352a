/*
 * Asks the server about one brand for the signed-in member: the single method packs the session
 * id, the brand id and cached client details into name-value pairs, passes them to
 * GetIfMemberFavoriteBrandAPI, and returns the entity that API object produces. Any failure ends
 * as null, so callers must check the result before using it.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetIfMemberFavoriteBrandAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetIfMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetIfMemberFavoriteBrandService extends BaseService {

	public GetIfMemberFavoriteBrandService(Context context) {
		super(context);
		
	}
	
	public GetIfMemberFavoriteBrandEntity getGetIfMemberFavoriteBrand(String sessionId,String brandId){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("brandId", brandId));
		// The nine client fields that follow are read from CacheUtils under StringUtil keys on
		// every call, so a value stored later is picked up by the next request without rebuilding
		// the service.
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api=new GetIfMemberFavoriteBrandAPI(context, params);
		try {
			if (api.doPost()) {
				// The cast runs inside the try, so a handled result of another type raises
				// ClassCastException, which the catch prints before the method returns null, the
				// same as a failed post.
				return (GetIfMemberFavoriteBrandEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
