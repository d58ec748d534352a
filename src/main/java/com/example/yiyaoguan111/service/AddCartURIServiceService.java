/*
 * Adds a product to the shopping cart. The caller's session, uuid, product and count go first,
 * then nine device and channel values read from CacheUtils; all are packed into one list of
 * name-value pairs that AddCartURIServiceAPI posts. The parsed reply comes back from
 * getHandleResult as an AddCartURIServiceEntity, and the method returns null when doPost is false
 * or anything in the try block throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddCartURIServiceAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddCartURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//添加购物车的service
public class AddCartURIServiceService extends BaseService{

	public AddCartURIServiceService(Context context){
		super(context);
	}
	/**
	 * All four arguments are sent as given strings. Count is not parsed or range-checked here, so
	 * a non-numeric or negative value reaches the API unchanged.
	 */
	public AddCartURIServiceEntity getAddCartURIService(String sessionid, String uuid, String productid, String count){
		List<NameValuePair> pairList = new ArrayList<NameValuePair>();
		pairList.add(getValue("sessionid", sessionid));
		pairList.add(getValue("uuid", uuid));
		pairList.add(getValue("productid", productid));
		pairList.add(getValue("count", count));
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		// This uuid comes from the cache, so the list holds two pairs named uuid: the argument's
		// value near the front and this one near the end, kept in that order by the ArrayList.
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, ""))); 
		
		
		BaseAPI baseAPI =new AddCartURIServiceAPI(context, pairList);
		// The cast sits inside the try block too, so a result of another type also ends in the
		// catch and in null rather than reaching the caller.
		try {
			if(baseAPI.doPost()){
				AddCartURIServiceEntity addCartEntity=(AddCartURIServiceEntity)baseAPI.getHandleResult();
				return addCartEntity;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
