/*
 * Loads the categories for the home page's left-side list. It takes no caller arguments and sends
 * only the device and client fields cached through CacheUtils. GetHomeLeftServiceAPI posts these
 * fields. It returns the parsed GetHomeLeftServiceEntity on success, and null when the post
 * returns false or throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetHomeLeftServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetHomeLeftServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 首页左侧分类
 */
public class GetHomeLeftServiceService extends BaseService{
	public GetHomeLeftServiceService(Context context) {
		super(context);
	}
	/**
	 * The request depends only on cached values, so repeated calls with the same cache send
	 * identical parameters.
	 */
	public GetHomeLeftServiceEntity getHomeLeftService() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Each value falls back to an empty string when not yet cached.
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetHomeLeftServiceAPI(context, params);
		try {
			if (api.doPost()) {
				// A wrong result type throws ClassCastException, which is caught below and turned
				// into null.
				return (GetHomeLeftServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
