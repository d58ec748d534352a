/*
 * Sends a flag and a product id, with no session id, plus cached client details through
 * GetPingLunURIServiceAPI, and casts the handled reply to GetPingLunURIServiceEntity. A false
 * doPost or any thrown exception makes the method return null instead.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetPingLunURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetPingLunURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetPingLunURIServiceService extends BaseService {

	public GetPingLunURIServiceService(Context context) {
		super(context);
		
	}
	
	/**
	 * The parameter order puts flag before productid, and the pairs are added in that same order,
	 * opposite to the Ajax variant in GetPingLunAjaxURIServiceService.
	 */
	public GetPingLunURIServiceEntity getGetPingLunURIService(String flag,String productid){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("flag", flag));
		params.add(getValue("productid", productid));
		
		// These nine client pairs repeat the block every service in this package sends, each read
		// from the cache when the request is built.
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api=new GetPingLunURIServiceAPI(context, params);
		try {
			if (api.doPost()) {
				// A non-null result is possible only on this path, after doPost has returned true.
				return (GetPingLunURIServiceEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
