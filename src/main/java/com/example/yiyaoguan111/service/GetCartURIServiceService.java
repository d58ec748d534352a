/*
 * Loads the cart contents for a session. It sends the session id and uuid along with device and
 * client fields cached through CacheUtils, posting them through GetCartURIServiceAPI. The result
 * is a GetCartURIServiceEntity when doPost succeeds, and null when the post returns false or any
 * exception is thrown.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetCartURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCartURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 购物车列表
 */
public class GetCartURIServiceService extends BaseService{
	public GetCartURIServiceService(Context context) {
		super(context);
	}
	/**
	 * Blocks while doPost runs, since the post happens inline with no callback. Callers read the
	 * result directly and must treat null as failure.
	 */
	public GetCartURIServiceEntity getGetCartURIService(String sessionid,String uuid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionid", sessionid));
		params.add(getValue("uuid", uuid));
		// The client fields are read under the keys defined in StringUtil, with an empty string as
		// the default value.
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetCartURIServiceAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetCartURIServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			// Errors are printed and swallowed here, so the caller cannot tell a network failure
			// from a parse failure.
			e.printStackTrace();
		}
		return null;
	}
}
