/*
 * Runs a keyword search. The keyword and the shared cached client fields are posted through
 * KeyWordSearchAPI, and the parsed result is returned as KeyWordSearchEntity. A failed post or any
 * exception yields null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.KeyWordSearchAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.KeyWordSearchEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class KeyWordSearchService extends BaseService {


	public KeyWordSearchService(Context context) {
		super(context);
	}

	/**
	 * KeyWordSearchAPI 关键词搜索
	 * 
	 * @param keyword
	 * @return
	 */
	public KeyWordSearchEntity getKeyWordSearch(String keyword) {
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		// The keyword is passed through unchanged. Nothing here trims it or checks whether it is
		// empty.
		ps.add(getValue("keyword", keyword));
		
		// Each cached field falls back to an empty string, so all nine keys are always present in
		// the request.
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));
		// The API receives the context and the finished list, and it performs the post and parses
		// the response.
		BaseAPI api = new KeyWordSearchAPI(this.context, ps);
		try {
			// A result of a different type makes the cast throw, and that is caught and becomes
			// null like any other failure.
			if (api.doPost())
				return (KeyWordSearchEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when doPost returns false or an exception has been printed.
		return null;
	}

}
