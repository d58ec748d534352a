/*
 * Removes a brand from the member's favourites by posting to the server. The session id and brand
 * id are followed by device fields read from CacheUtils. CancelMemberFavoriteBrandAPI does the
 * post and the parsing, and the result is cast to CancelMemberFavoriteBrandEntity.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.CancelMemberFavoriteBrandAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.CancelMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 取消会员收藏品牌
 * 
 * 
 */
public class CancelMemberFavoriteBrandService extends BaseService {

	public CancelMemberFavoriteBrandService(Context context) {
		super(context);
	}

	/**
	 * 取消会员收藏品牌
	 * 
	 * @return
	 */
	public CancelMemberFavoriteBrandEntity getCancelMemberFavoriteBrand(String sessionId, String brandId) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(getValue("sessionId", sessionId));
		// brandId is sent as given; the pairs keep the order in which they are added, call
		// arguments first, then device fields.
		nvps.add(getValue("brandId", brandId));
		// 设备参数
		nvps.add(getValue("phone_type",
				CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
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

		BaseAPI baseInfo = new CancelMemberFavoriteBrandAPI(context, nvps);
		try {
			// The cast runs only when doPost returns true; a ClassCastException from it is caught
			// below and turned into the null return, like any other failure.
			if (baseInfo.doPost()) {
				return (CancelMemberFavoriteBrandEntity) baseInfo
						.getHandleResult();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
