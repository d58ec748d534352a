/*
 * Looks up health categories for a given key. It posts that key with the cached device and client
 * fields through GetHealthCategoryAPI. It returns the parsed GetHealthCategoryEntity only when
 * doPost succeeds, and null when the post returns false or throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetHealthCategoryAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetHealthCategoryEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetHealthCategoryService extends BaseService {

	public GetHealthCategoryService(Context context) {
		super(context);
	}
	/**
	 * The key argument is sent unchanged as the "key" parameter. A null return covers every
	 * failure path.
	 */
	public GetHealthCategoryEntity getGetHealthCategoryEntity(String key) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("key", key));
		// Every cached field has an empty-string default, so the request carries these keys even
		// before they are stored.
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetHealthCategoryAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetHealthCategoryEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			// The failure is only printed; control falls through to the null return.
			e.printStackTrace();
		}
		return null;
	}
}
