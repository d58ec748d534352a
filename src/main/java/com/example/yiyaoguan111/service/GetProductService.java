/*
 * Loads a single GetProductEntity by its pid. The pid and nine cached client fields are posted
 * through GetProductAPI, and the handled result is cast to the entity, with null returned if the
 * post fails or throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetProductAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetProductEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetProductService extends BaseService {

	public GetProductService(Context context) {
		super(context);
		
	}
	/**
	 * pid is the only caller-supplied value and is not checked before being added as the first
	 * pair.
	 */
	public GetProductEntity getProduct(String pid){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("pid", pid));
		
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		// doPost is called inside the try just below, so an exception raised while posting is
		// caught there.
		BaseAPI api=new GetProductAPI(context, params);
		try {
			if (api.doPost()) {
				// The cast also sits inside the try, so a wrong result type ends as a printed
				// stack trace and null, not a crash.
				return (GetProductEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
