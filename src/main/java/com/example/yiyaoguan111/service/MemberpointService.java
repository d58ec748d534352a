/*
 * Fetches member points for a session and returns them as a MemberpointEntity_V2. getMemberpoint
 * puts the session id first in a parameter list and appends the nine client fields read from
 * CacheUtils through the inherited context. It then posts the list through a MemberpointAPI and
 * casts the handled result.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.MemberpointAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.MemberpointEntity_V2;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class MemberpointService extends BaseService {

	public MemberpointService(Context context) {
		super(context);
	}

	/**
	 * A null return covers every failure: doPost returned false, the post threw, or the result was
	 * not a MemberpointEntity_V2 and the cast failed inside the try block. All three look the same
	 * to the caller, because the exception is printed and not rethrown.
	 */
	public MemberpointEntity_V2 getMemberpoint(String sessionId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));// 当前用户session
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new MemberpointAPI(context, params);
		try {
			if (api.doPost()) {
				return (MemberpointEntity_V2) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
