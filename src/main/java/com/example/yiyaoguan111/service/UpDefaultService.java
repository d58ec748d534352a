/*
 * Posts a session id and area id to the server and returns the parsed reply as an UpDefaultEntity.
 * The two caller values go first in the list, followed by the nine cached client fields. The list
 * is posted through an UpDefaultAPI built with the inherited context.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.UpDefaultAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.UpDefaultEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class UpDefaultService extends BaseService {

	public UpDefaultService(Context context) {
		super(context);
	}
	/**
	 * sessionId and areaId are sent exactly as passed, with no check for null or empty values.
	 */
	public UpDefaultEntity getUpDefault(String sessionId, String areaId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("areaId", areaId));
		// Each client field is taken from CacheUtils under its StringUtil key with an empty-string
		// default, so the request always carries all nine keys.
		params.add(getValue("phone_type", CacheUtils.getString(context,
                StringUtil.PHONE_TYPE, "")));
        params.add(getValue("net_type", CacheUtils.getString(context,
                StringUtil.NET_TYPE, "")));
        params.add(getValue("system_type", CacheUtils.getString(context,
                StringUtil.SYSTEM_TYPE, "")));
        params.add(getValue("client_type", CacheUtils.getString(context,
                StringUtil.CLIENT_TYPE, "")));
        params.add(getValue("channel_sn", CacheUtils.getString(context,
                StringUtil.CHANNEL_SN, "")));
        params.add(getValue("channel_name", CacheUtils.getString(context,
                StringUtil.CHANNEL_NAME, "")));
        params.add(getValue("resolution", CacheUtils.getString(context, 
                StringUtil.RESOLUTION, "")));
        params.add(getValue("uuid", CacheUtils.getString(context,
                StringUtil.UUID, "")));
        params.add(getValue("client_version", CacheUtils.getString(context,
                StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new UpDefaultAPI(context, params);
		// Every failure path ends in the null below: a false doPost, an exception while posting,
		// or a result that is not an UpDefaultEntity.
		try {
			if (api.doPost()) {
				return (UpDefaultEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
