/*
 * Sends a cart-change request for one product to the server and hands back the parsed reply.
 * getAlterCartURIService puts the caller's four arguments and the cached device fields into one
 * parameter list. It gives that list to AlterCartURIServiceAPI, posts it, and casts whatever that
 * API parsed to AlterCartURIServiceEntity.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AlterCartURIServiceAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AlterCartURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class AlterCartURIServiceService extends BaseService{

	public AlterCartURIServiceService(Context context) {
		
		super(context);
		
	}
	
	public AlterCartURIServiceEntity getAlterCartURIService(String sessionid, String uuid, String productid, String flag){
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		
		nvps.add(getValue("sessionid", sessionid));
		nvps.add(getValue("uuid", uuid));
		nvps.add(getValue("productid", productid));
		nvps.add(getValue("flag", flag));
		//设备参数
		nvps.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE,"")));
		nvps.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE,"")));
		nvps.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE,"")));
		nvps.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE,"")));
		nvps.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN,"")));
		nvps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME,"")));
		nvps.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION,"")));
		// This second uuid pair comes from the local cache and is added after the caller's uuid,
		// so the request carries both, in that order.
		nvps.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID,"")));
		nvps.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION,"")));
		
		BaseAPI baseInfo = new AlterCartURIServiceAPI(context, nvps);
		
		try {
			// A false result from doPost and any exception, including a failed cast of the parsed
			// result, both lead to the null return below, so callers must check for null.
			if (baseInfo.doPost()) {
				return (AlterCartURIServiceEntity)baseInfo.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	

}
