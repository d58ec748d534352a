/*
 * Requests the child categories of one product category. The id is posted under the key pid, with
 * the shared cached client fields, through GetSubProductCategoryAPI. The parsed result is returned
 * as GetSubProductCategoryEntity, or null on failure.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetSubProductCategoryAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetSubProductCategoryEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetSubProductCategoryService extends BaseService {

	public GetSubProductCategoryService(Context context) {
		super(context);
	}

	/**
	 * The result is either the entity or null, and null covers both a rejected post and any
	 * exception.
	 */
	public GetSubProductCategoryEntity getGetSubProductCategoryEntity(
			String id) {
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		// The parameter is named id, but the server receives it under the key pid.
		ps.add(getValue("pid", id));
		//必传公共参数
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		// Each cached value falls back to "" when its key is absent, so every key is still posted.
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));

		// The API gets the inherited context and the assembled list, and it does the posting and
		// parsing itself.
		BaseAPI api = new GetSubProductCategoryAPI(this.context, ps);
		try {
			if (api.doPost())
				return (GetSubProductCategoryEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null here means doPost returned false or an exception was caught and printed.
		return null;
	}
}
