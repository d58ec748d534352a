/*
 * Second promotion-page service. It fetches one page of products for a promotion id through
 * Getpromotionproductpage_V2_API. It returns the same GetPromotionProductPageEntity type as
 * GetPromotionProductPageService and sends the same parameter set. The method logs the paging
 * arguments, appends the cached client fields, posts and casts the parsed result. Null comes back
 * on a failed post or any exception.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.Getpromotionproductpage_V2_API;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetPromotionProductPageEntity;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 促销商品分页Service（V2）
 * 
 */
public class Getpromotionproductpage_V2_Service extends BaseService {


	public Getpromotionproductpage_V2_Service(Context context) {
		super(context);
	}

	/**
	 * 按促销活动分页获取商品
	 * 
	 * @param promId
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public GetPromotionProductPageEntity getGetPromotionProductPageEntity(String promId, String pageNo, String pageSize) {
		// promId, pageNo and pageSize are sent as given, as strings, with no parsing or range
		// check here.
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		ps.add(getValue("promId", promId));
		ps.add(getValue("pageNo", pageNo));
		ps.add(getValue("pageSize", pageSize));
		// The log text is the three arguments joined by newlines, for example "5\n2\n20\n" for
		// promotion 5, page 2 and size 20.
		LOG.i("Post请求参数：",promId +"\n"+pageNo+"\n"+ pageSize+"\n");

		// Each common field reads from CacheUtils with an empty-string default, so unset values go
		// out blank.
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));
		// The list is complete at this point. The API only receives it here, and it sends and
		// parses the request itself.
		BaseAPI api = new Getpromotionproductpage_V2_API(this.context, ps);
		try {
			// If the parsed result is not a GetPromotionProductPageEntity, the cast throws and the
			// catch below turns that into a null return.
			if (api.doPost())
				return (GetPromotionProductPageEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when doPost is false or after an exception has been printed.
		return null;
	}

}
