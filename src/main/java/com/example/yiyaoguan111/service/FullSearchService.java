/*
 * Runs a keyword search for one page of results through FullSearchAPI and returns the handled
 * FullSearchEntity, or null on failure. Keyword, type, page number and page size are sent as
 * strings ahead of nine client fields looked up in CacheUtils.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.FullSearchAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.FullSearchEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class FullSearchService extends BaseService {

	public FullSearchService(Context context) {
		super(context);
	}
	/**
	 * Paging values arrive as strings and are forwarded unparsed, so a caller wanting page 2 with
	 * 20 per page passes "2" and "20"; no range check happens here.
	 */
	public FullSearchEntity getFullSearch(String keyword,String ptype,String pageNo,String pageSize) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(getValue("keyword", keyword));
		nameValuePairs.add(getValue("ptype", ptype));
		nameValuePairs.add(getValue("pageNo", pageNo));
		nameValuePairs.add(getValue("pageSize", pageSize));
		nameValuePairs.add(getValue("phone_type",
				CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		nameValuePairs.add(getValue("net_type",
				CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		nameValuePairs.add(getValue("system_type",
				CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		nameValuePairs.add(getValue("client_type",
				CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		nameValuePairs.add(getValue("channel_sn",
				CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		nameValuePairs.add(getValue("channel_name",
				CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		nameValuePairs.add(getValue("resolution",
				CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		nameValuePairs.add(getValue("uuid",
				CacheUtils.getString(context, StringUtil.UUID, "")));
		nameValuePairs.add(getValue("client_version",
				CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		// A new API object is built on each call from the list just assembled, so no request state
		// carries over between calls.
		BaseAPI api = new FullSearchAPI(context, nameValuePairs);
		try {
			// A true doPost is required before the result is read; exceptions are printed and
			// turned into a null return.
			if (api.doPost())
				return (FullSearchEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
