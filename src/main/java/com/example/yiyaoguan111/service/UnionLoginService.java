/*
 * Sends a union login request and returns its parsed result. getUnionLogin lists uid, uidType,
 * source and username in that order, then the nine cached client fields. It posts them through a
 * UnionLoginApi built with the inherited context and casts the handled result to UnionLoginEntity.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.UnionLoginApi;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.UnionLoginEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class UnionLoginService extends BaseService {

	public UnionLoginService(Context context) {
		super(context);
	}
	
	/**
	 * The four arguments are added without checks, so null or empty values are passed through as
	 * given. No password is part of this request.
	 */
	public UnionLoginEntity getUnionLogin(String uid,String uidType,String source,String username) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("uid", uid));
		params.add(getValue("uidType", uidType));
		params.add(getValue("source", source));
		params.add(getValue("username", username));
		// Each client field is read from CacheUtils at call time under its StringUtil key, falling
		// back to an empty string.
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
		BaseAPI api = new UnionLoginApi(context, params);
		// Returns null when doPost gives false or any exception is thrown, including a
		// ClassCastException from the cast. Only a printed stack trace marks the exception case.
		try {
			if (api.doPost()) {
				return (UnionLoginEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

}
