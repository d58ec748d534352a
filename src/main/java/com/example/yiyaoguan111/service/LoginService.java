/*
 * Sends a login request for a mobile number and password and turns the reply into a LoginEntity.
 * The single method builds a list of form parameters from its two arguments plus nine
 * client-description values, each read from CacheUtils through the inherited context with an empty
 * string passed as the default. It hands that list to a LoginAPI and returns the parsed result
 * only when doPost reports success.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.LoginAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.LoginEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class LoginService extends BaseService {

	public LoginService(Context context) {
		super(context);
	}

	/**
	 * Returns null in two cases: doPost returns false, or anything in the try block throws. The
	 * second case includes a ClassCastException if getHandleResult yields something other than a
	 * LoginEntity, because the cast sits inside the try. The caller cannot tell the cases apart,
	 * since the exception is only printed.
	 */
	public LoginEntity getLogin(String mobile, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("mobile", mobile));
		params.add(getValue("password", password));
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new LoginAPI(context, params);
		try {
			if (api.doPost()) {
				return (LoginEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
