/*
 * Creates an order from the session plus chosen receiver, payment method, coupon and delivery ids.
 * These five values and the nine cached client fields become name-value pairs that
 * AddOrderServiceAPI posts, and the handled result is cast to AddOrderServiceEntity. When doPost
 * returns false or anything in the try block throws, the method returns null instead.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddOrderServiceAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddOrderServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//创建订单
public class AddOrderServiceService extends BaseService{

	public AddOrderServiceService(Context context) {
		super(context);
	}
	
	/**
	 * None of the five ids is checked or defaulted here, so an unused one such as couponCodeId is
	 * sent in whatever form the caller supplies.
	 */
	public AddOrderServiceEntity getAddOrderService(String sessionId,String receiverId,
			  String paymentMethodId,String couponCodeId,String deliveryId){
		List<NameValuePair> pairList=new ArrayList<NameValuePair>();
		pairList.add(getValue("sessionId", sessionId));
		pairList.add(getValue("receiverId", receiverId));
		pairList.add(getValue("paymentMethodId", paymentMethodId));
		pairList.add(getValue("couponCodeId", couponCodeId));
		pairList.add(getValue("deliveryId", deliveryId));
		// The client fields follow the caller's ids, giving fourteen pairs in all, in a fixed
		// order.
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		
		BaseAPI addOrderServiceApi=new AddOrderServiceAPI(context, pairList);
		try {
			// The entity is returned only when doPost reports true. A false result skips the cast
			// and falls to the null return below.
			if(addOrderServiceApi.doPost()){
				AddOrderServiceEntity addOrderServiceEntity=(AddOrderServiceEntity)addOrderServiceApi.getHandleResult();
				return addOrderServiceEntity;
				
			}
		} catch (Exception e) {
			// The exception is printed and swallowed, so a caller checking for null sees the same
			// value for every kind of failure.
			e.printStackTrace();
		}
		return null;
	}
}
