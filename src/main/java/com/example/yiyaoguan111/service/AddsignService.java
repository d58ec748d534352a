/*
 * Performs a customer sign-in. The session id and the nine client fields read from CacheUtils are
 * posted through AddsignAPI, and the handled result is returned as an AddsignEntity. The method
 * returns null when doPost reports false or anything in the try block throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddsignAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddsignEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//客户签到
public class AddsignService extends BaseService{

	public AddsignService(Context context) {
		super(context);
	}
	/**
	 * The session id is the only caller value, sent under the key sessionId before the cached
	 * fields.
	 */
	public AddsignEntity getAddsign(String sessionId){
		List<NameValuePair> pairList=new ArrayList<NameValuePair>();
		pairList.add(getValue("sessionId", sessionId));
		// The client fields are read from the cache at call time, so each sign-in sends whatever
		// values are stored at that moment.
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		
		BaseAPI aPI=new AddsignAPI(context, pairList);
		try {
			// The entity is returned only after a true doPost. Otherwise control falls to the null
			// return.
			if(aPI.doPost()){
				AddsignEntity addsignEntity=(AddsignEntity)aPI.getHandleResult();
				return addsignEntity;
			}
		} catch (Exception e) {
			// The exception is printed and swallowed, so null stands for every kind of failure.
			e.printStackTrace();
		}
		return null;
	}
}
