/*
 * Sends the current session to the coupon endpoint after a coupon has been entered. It adds the
 * cached device and client fields and posts them through GetCouponServiceAPI. The parsed
 * GetCouponServiceEntity is returned only when doPost returns true; otherwise, or after an
 * exception, the result is null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetCouponServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCouponServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 输入优惠券后
 */
public class GetCouponServiceService extends BaseService{
	public GetCouponServiceService(Context context) {
		super(context);
	}
	/**
	 * Only the session id is sent with the request. A null return is the caller's only failure
	 * signal.
	 */
	public GetCouponServiceEntity getGetCouponService(String sessionId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		  // The device and client fields are read under StringUtil keys, each with an empty-string
		  // default, so every key is always present in the request.
		  params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
			params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
			params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
			params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
			params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
			params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
			params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
			params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
			params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetCouponServiceAPI(context, params);
		try {
			if (api.doPost()) {
				// The cast relies on GetCouponServiceAPI producing this entity type. If it does
				// not, the catch returns null.
				return (GetCouponServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
