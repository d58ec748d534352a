/*
 * Posts a product review. Four score strings, the review text, the session, product and order ids,
 * and the nine cached client fields are put into one list of name-value pairs.
 * AddPingLunURIServiceAPI sends the list, and its handled result is cast to
 * AddPingLunURIServiceEntity. A false doPost or any exception inside the try block yields null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddPingLunURIServiceAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddPingLunURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//评论
public class AddPingLunURIServiceService extends BaseService{

	public AddPingLunURIServiceService(Context context) {
		super(context);
	}
	/**
	 * Scores are passed as strings and are not parsed or range-checked, so any text the caller
	 * gives goes to the API unchanged.
	 */
	public AddPingLunURIServiceEntity getAddPingLunURIService(String score,String score1,
			String score2,String score3,String content,String sessionid,String productid,String orderid){
		List<NameValuePair> pairList =new ArrayList<NameValuePair>();
		// The eight caller values are added first, scores before content and ids, ahead of the
		// client fields.
		pairList.add(getValue("score", score));
		pairList.add(getValue("score1", score1));
		pairList.add(getValue("score2", score2));
		pairList.add(getValue("score3", score3));
		pairList.add(getValue("content", content));
		pairList.add(getValue("sessionid", sessionid));
		pairList.add(getValue("productid", productid));
		pairList.add(getValue("orderid", orderid));
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		
		// The list is complete here; the API object built from it carries the whole request into
		// doPost.
		BaseAPI baseAPI =new AddPingLunURIServiceAPI(context, pairList);
		try {
			if(baseAPI.doPost()){
				AddPingLunURIServiceEntity addPingLunURIServiceEntity =(AddPingLunURIServiceEntity)baseAPI.getHandleResult();
				return addPingLunURIServiceEntity;
			}
		} catch (Exception e) {
			// Catching Exception here also covers a failed cast of the handled result, and both
			// cases end in the null below.
			e.printStackTrace();
		}
		return null;
	}
}
