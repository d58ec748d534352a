/*
 * Posts a product id, a page value and a flag, with cached client details, through
 * GetPingLunAjaxURIServiceAPI and returns the GetPingLunAjaxURIServiceEntity it yields. Unlike the
 * member-specific services, this request carries no sessionId, and like the others it collapses
 * every failure to null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetPingLunAjaxURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetPingLunAjaxURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetPingLunAjaxURIServiceService extends BaseService {

	public GetPingLunAjaxURIServiceService(Context context) {
		super(context);
		
	}
	
	/**
	 * The three arguments are sent in the order productid, page, flag, which differs from the
	 * flag-first order used by GetPingLunURIServiceService.
	 */
	public GetPingLunAjaxURIServiceEntity getGetPingLunAjaxURIService(String productid,String page,String flag){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("productid", productid));
		params.add(getValue("page", page));
		// flag is forwarded verbatim. Its accepted values are not checked or constrained here.
		params.add(getValue("flag", flag));
		
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api=new GetPingLunAjaxURIServiceAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetPingLunAjaxURIServiceEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			// The method catches the failure, prints it and returns null, so the caller sees no
			// exception.
			e.printStackTrace();
		}
		return null;
	}

}
