/*
 * Posts a cart-item removal request for one product through DeleteCartItemURIServiceAPI and
 * returns the handled DeleteCartItemURIServiceEntity, or null when the post fails or throws.
 * Caller arguments come first, then nine client fields read from CacheUtils.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.DeleteCartItemURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.DeleteCartItemURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class DeleteCartItemURIServiceService extends BaseService {

	public DeleteCartItemURIServiceService(Context context) {
		super(context);
	}
	/**
	 * Takes the session, a uuid and the product id as strings; none are checked, so null or empty
	 * values go straight to getValue.
	 */
	public DeleteCartItemURIServiceEntity getDeleteCartItemURIService(String sessionid,String uuid,String productId) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(getValue("sessionid", sessionid));
		// The caller's uuid is added here and a second "uuid" pair from the cache is added below,
		// so the list holds two entries with that key, the argument first and the cached value
		// second.
		nameValuePairs.add(getValue("uuid", uuid));
		nameValuePairs.add(getValue("productId", productId));
		nameValuePairs.add(getValue("phone_type",
				CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		nameValuePairs.add(getValue("net_type",
				CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		nameValuePairs.add(getValue("system_type",
				CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		nameValuePairs.add(getValue("client_type",
				CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		nameValuePairs.add(getValue("channel_sn",
				CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		nameValuePairs.add(getValue("channel_name",
				CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		nameValuePairs.add(getValue("resolution",
				CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		nameValuePairs.add(getValue("uuid",
				CacheUtils.getString(context, StringUtil.UUID, "")));
		nameValuePairs.add(getValue("client_version",
				CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new DeleteCartItemURIServiceAPI(context, nameValuePairs);
		try {
			if (api.doPost())
				return (DeleteCartItemURIServiceEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
