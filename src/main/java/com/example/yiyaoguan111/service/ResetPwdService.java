/*
 * Asks the server to reset a password and returns its parsed reply. getResetPwd lists mobile,
 * vcode and newpwd, then appends the nine cached client fields. It posts the list through a
 * ResetPwdAPI built with the inherited context and casts the handled result to ResetPwdEntity.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.ResetPwdAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.ResetPwdEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class ResetPwdService extends BaseService {

	public ResetPwdService(Context context) {
		super(context);
	}
	/**
	 * The new password goes into the list under the key newpwd exactly as passed in. Nothing here
	 * checks its length or that mobile and vcode are filled.
	 */
	public ResetPwdEntity getResetPwd(String mobile, String vcode,
			String newpwd) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("mobile", mobile));
		params.add(getValue("vcode", vcode));
		params.add(getValue("newpwd", newpwd));
		// The client fields are read fresh from CacheUtils on every call, each falling back to an
		// empty string when its key has no cached value.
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
		BaseAPI api = new ResetPwdAPI(context, params);
		// Returns null on a false doPost, on any thrown exception, or when the result is not a
		// ResetPwdEntity. The caller must null-check before use.
		try {
			if (api.doPost()) {
				return (ResetPwdEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
