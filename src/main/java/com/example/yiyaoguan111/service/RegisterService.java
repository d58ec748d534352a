/*
 * Posts a registration request and returns the server's parsed reply. getRegister sends mobile,
 * password, vcode and source first, then the nine client fields shared by these service calls. The
 * list goes through a RegisterAPI built on the inherited context, and the handled result is cast
 * to RegisterEntity.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.RegisterAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.RegisterEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RegisterService extends BaseService {

	public RegisterService(Context context) {
		super(context);		
	}
	/**
	 * The four arguments go into the list unchecked, so empty or null values reach the request
	 * exactly as the caller passed them.
	 */
	public RegisterEntity getRegister(String mobile, String password, String vcode, String source) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("mobile", mobile));
		params.add(getValue("password", password));
		params.add(getValue("vcode",  vcode));
		params.add(getValue("source", source));
		// Each client field is looked up in CacheUtils under its StringUtil key at call time, with
		// an empty string as the default when nothing is cached.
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
		BaseAPI api = new RegisterAPI(context, params);
		// A false doPost, any exception from posting, and a ClassCastException from the cast all
		// end in null. Only the exception cases leave a printed stack trace.
		try {
			if (api.doPost()) {
				return (RegisterEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
