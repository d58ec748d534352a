/*
 * Builds a form request for one page of results tied to a session and posts it through
 * DaiPinglunURIServiceAPI, returning the parsed DaiPinglunURIServiceEntity. The request carries
 * the two caller arguments followed by nine client fields read from CacheUtils, so whatever
 * CacheUtils holds under the StringUtil keys at call time is what gets sent.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.DaiPinglunURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.DaiPinglunURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class DaiPinglunURIServiceService extends BaseService {

	public DaiPinglunURIServiceService(Context context) {
		super(context);
	}
	/**
	 * Returns null when doPost reports failure or when anything in the try block throws, including
	 * the cast of the handled result, so callers must check for null before use.
	 */
	public DaiPinglunURIServiceEntity getDaiPinglunURIService(String sessionid, String page) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// The list keeps insertion order, so session and page precede the cached client fields in
		// what the API object receives.
		nameValuePairs.add(getValue("sessionid", sessionid));
		nameValuePairs.add(getValue("page", page));
		// Each cached field is read again on every call, so a value stored through CacheUtils
		// after one request shows up in the next.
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
		BaseAPI api = new DaiPinglunURIServiceAPI(context, nameValuePairs);
		try {
			if (api.doPost())
				return (DaiPinglunURIServiceEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
