/*
 * Adds a product to the member's favourites. The session id and product id lead a list of
 * name-value pairs, followed by the nine client fields from CacheUtils.
 * AddMemberFavoriteProductAPI posts the list, and its handled result is cast to
 * AddMemberFavoriteProductEntity. Null means the post returned false or the work inside the try
 * block threw.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddMemberFavoriteProductAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddMemberFavoriteProductEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//添加产品收藏
public class AddMemberFavoriteProductService extends BaseService{

	public AddMemberFavoriteProductService(Context context) {
		super(context);
	}
	/**
	 * The product is sent under the key prodId, while the cart request uses productid for its
	 * product; each service keeps its own spelling.
	 */
	public AddMemberFavoriteProductEntity getAddMemberFavoriteProduct(String sessionId,String prodId){
		List<NameValuePair> pairList=new ArrayList<NameValuePair>();
		pairList.add(getValue("sessionId", sessionId));
		pairList.add(getValue("prodId", prodId));
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		
		// doPost is called once per method call, so each call makes a fresh request and nothing is
		// cached between calls.
		BaseAPI aPI=new AddMemberFavoriteProductAPI(context, pairList);
		try {
			if(aPI.doPost()){
				AddMemberFavoriteProductEntity addMemberFavoriteProductEntity=(AddMemberFavoriteProductEntity)aPI.getHandleResult();
				return addMemberFavoriteProductEntity;
			}
		} catch (Exception e) {
			// A failed cast of the handled result also lands here, since it sits in the same try
			// block as the post.
			e.printStackTrace();
		}
		return null;
	}
}
