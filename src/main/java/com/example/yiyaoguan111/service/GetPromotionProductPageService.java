/*
 * Fetches one page of products in a promotion. The method sends promId, pageNo and pageSize, plus
 * nine device and client fields read from CacheUtils, through GetPromotionProductPageAPI. It then
 * casts the API's parsed result to GetPromotionProductPageEntity. The context inherited from
 * BaseService is passed both to CacheUtils and to the API object. A failed post or any caught
 * exception yields null, so callers must check for null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetPromotionProductPageAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetPromotionProductPageEntity;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 
 * @描述及功能 : 特卖商品接口
 */
public class GetPromotionProductPageService extends BaseService {

	public GetPromotionProductPageService(Context context) {
		super(context);
	}

	/**
	 * 
	 * GetPromotionProductPageService返回的结果
	 * 
	 * @return
	 */
	public GetPromotionProductPageEntity getGetPromotionProductPage(	String promId, String pageNo, String pageSize) {

		// The request-specific fields go in first and the shared common fields are appended after
		// them.
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		ps.add(getValue("promId", promId));
		ps.add(getValue("pageNo", pageNo));
		ps.add(getValue("pageSize", pageSize));
		// Joins the three arguments with newlines, so promId "12", pageNo "1" and pageSize "10"
		// log as "12\n1\n10\n".
		LOG.i("Post请求参数：", promId+"\n"+pageNo+"\n"+pageSize+"\n");
		//必传公共参数
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		// When nothing is cached under a key, getString returns the "" default, so each common
		// field, phone_type included, is still sent, just with a blank value.
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetPromotionProductPageAPI(this.context, ps);
		try {
			// If doPost returns false, the cast is skipped. A ClassCastException from a result of
			// another type is caught below like any other exception.
			if (api.doPost())
				return (GetPromotionProductPageEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached both when the post reports failure and when an exception was caught, so null
		// does not tell the two apart.
		return null;
	}

}
