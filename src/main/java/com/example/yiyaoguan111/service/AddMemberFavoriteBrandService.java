/*
 * Adds a brand to the member's favourites. It sends the session id and brand id, followed by the
 * nine cached client fields, to AddMemberFavoriteBrandAPI in a single POST and casts the handled
 * result to AddMemberFavoriteBrandEntity. Null comes back when the post reports false or when the
 * post or the cast throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddMemberFavoriteBrandAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//增加品牌收藏
public class AddMemberFavoriteBrandService extends BaseService{

	public AddMemberFavoriteBrandService(Context context) {
		super(context);
	}
	/**
	 * Neither id is checked for null or emptiness here; both go into the pair list exactly as
	 * passed.
	 */
	public AddMemberFavoriteBrandEntity getAddMemberFavoriteBrand(String sessionId, String brandId){
		List<NameValuePair> pairList=new ArrayList<NameValuePair>();
		pairList.add(getValue("sessionId", sessionId));
		pairList.add(getValue("brandId", brandId));
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		
		// The API object is built per call from the finished list, so pairs must all be added
		// before this line to be part of the request.
		BaseAPI aPI=new AddMemberFavoriteBrandAPI(context, pairList);
		try {
			if(aPI.doPost()){
				AddMemberFavoriteBrandEntity addMemberFavoriteBrandEntity=(AddMemberFavoriteBrandEntity)aPI.getHandleResult();
				return addMemberFavoriteBrandEntity;
			}
		} catch (Exception e) {
			// Exceptions stop here after the stack trace is printed, and control falls through to
			// the null return.
			e.printStackTrace();
		}
		return null;
	}
}
