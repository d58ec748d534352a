/*
 * Posts a request for a session and returns the server's parsed reply. getSignSuccess puts the
 * session id first, adds the nine cached client fields, posts them through a SignSuccessAPI built
 * with the inherited context, and casts the handled result to SignSuccessEntity.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.SignSuccessAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.SignSuccessEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class SignSuccessService extends BaseService {

	public SignSuccessService(Context context) {
		super(context);

	}

	/**
	 * The parameter SessionId is sent under the lowercase key sessionId, ahead of the client
	 * fields. A null id is not rejected here.
	 */
	public SignSuccessEntity getSignSuccess(String SessionId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", SessionId));
		// Each client field is read from CacheUtils under its StringUtil key with an empty-string
		// default, so all nine keys are present in every request.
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
		BaseAPI api = new SignSuccessAPI(context, params);
		// A false doPost, a thrown exception, or a result of the wrong type all lead to the null
		// at the end, so callers must check before using the entity.
		try {
			if (api.doPost()) {
				return (SignSuccessEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
