/*
 * Claims a coupon. The session id and coupon code, followed by nine cached device and channel
 * values, are posted through AddCouponAPI, and the handled result is returned as an
 * AddCouponEntity. A null return covers both a false doPost and any exception thrown in the try
 * block.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddCouponAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddCouponEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//领取优惠券
public class AddCouponService extends BaseService{

	public AddCouponService(Context context) {
		super(context);
	}
	public AddCouponEntity getAddCoupon(String sessionId,String code){
		List<NameValuePair> pairList=new ArrayList<NameValuePair>();
		// The key is spelled sessionId here but sessionid in the cart request, so copy key names
		// from the service being changed, not from a neighbouring one.
		pairList.add(getValue("sessionId", sessionId));
		pairList.add(getValue("code", code));
		// The nine client fields are read from CacheUtils on every call, so a value cached after
		// this service was built is still picked up by its next request.
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		
		BaseAPI addCouponApi=new AddCouponAPI(context, pairList);
		try {
			if(addCouponApi.doPost()){
				AddCouponEntity addCouponEntity=(AddCouponEntity)addCouponApi.getHandleResult();
				return addCouponEntity;
			}
		} catch (Exception e) {
			// Failures are only printed. The caller can't tell a thrown error from a false doPost,
			// because both end in the null below.
			e.printStackTrace();
		}
		
		return null;
	}
}
