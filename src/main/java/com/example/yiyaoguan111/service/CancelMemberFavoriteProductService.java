/*
 * Cancels a member's favourite product through one server post.
 * getCancelMemberFavoriteProductService sends the session id and product id, plus the cached
 * device fields, through CancelMemberFavoriteProductAPI. It returns the parsed entity, or null if
 * the post does not succeed.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.CancelMemberFavoriteProductAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.CancelMemberFavoriteProductEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 取消收藏
 * 
 * 
 */
public class CancelMemberFavoriteProductService extends BaseService {

	public CancelMemberFavoriteProductService(Context context) {
		super(context);
	}

	/**
	 * 取消收藏
	 * 
	 * @return
	 */
	public CancelMemberFavoriteProductEntity getCancelMemberFavoriteProductService(String sessionId, String prodId) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(getValue("sessionId", sessionId));
		// The product key here is prodId, not productid or productId as in the cart services, so
		// the key text differs by service.
		nvps.add(getValue("prodId", prodId));
		// 设备参数
		nvps.add(getValue("phone_type",
				CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		// A missing cache entry does not drop a pair: CacheUtils.getString is given a default, so
		// each device field is added on every call.
		nvps.add(getValue("net_type",
				CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		nvps.add(getValue("system_type",
				CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		nvps.add(getValue("client_type",
				CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		nvps.add(getValue("channel_sn",
				CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		nvps.add(getValue("channel_name",
				CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		nvps.add(getValue("resolution",
				CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		nvps.add(getValue("uuid",
				CacheUtils.getString(context, StringUtil.UUID, "")));
		nvps.add(getValue("client_version",
				CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));

		BaseAPI baseInfo = new CancelMemberFavoriteProductAPI(context, nvps);
		try {
			if (baseInfo.doPost()) {
				// Only a true doPost leads to a cast result; everything else, including
				// exceptions, ends in null after the stack trace is printed.
				return (CancelMemberFavoriteProductEntity) baseInfo
						.getHandleResult();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
