/*
 * Sends a password change request and returns the parsed reply as an UpPwdEntity. getUpPwd lists
 * oldPwd, newPwd and sessionId, then the nine cached client fields. It posts them through an
 * UpPwdAPI built with the inherited context.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.UpPwdAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.UpPwdEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class UpPwdService extends BaseService {

	public UpPwdService(Context context) {
		super(context);
	}
	/**
	 * Unlike the other session-based calls, sessionId is added last among the caller values here.
	 * Nothing checks that the old and new passwords differ or are filled.
	 */
	public UpPwdEntity getUpPwd(String oldPwd, String newPwd,
			String sessionId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("oldPwd", oldPwd));
		params.add(getValue("newPwd", newPwd));
		params.add(getValue("sessionId", sessionId));
		// Each client field comes from CacheUtils under its StringUtil key with an empty-string
		// default.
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
		BaseAPI api = new UpPwdAPI(context, params);
		// A false doPost, any thrown exception, or a failed cast all return null. Only the
		// exception paths print a stack trace.
		try {
			if (api.doPost()) {
				return (UpPwdEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

}
