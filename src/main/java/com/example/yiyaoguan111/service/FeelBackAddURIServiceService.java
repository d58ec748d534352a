/*
 * Submits a feedback text from a user, with a contact phone, through FeelBackAddURIServiceAPI and
 * returns the handled FeelBackAddURIServiceEntity. The three arguments precede nine client fields
 * read from CacheUtils, and a successful post logs the status code before returning.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.FeelBackAddURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.FeelBackAddURIServiceEntity;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class FeelBackAddURIServiceService extends BaseService {

	public FeelBackAddURIServiceService(Context context) {
		super(context);
	}
	/**
	 * Null is returned when doPost is false or anything in the try block throws.
	 */
	public FeelBackAddURIServiceEntity getFeelBackAddURIService(String userId, String content,String from_phone) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(getValue("userId", userId));
		nameValuePairs.add(getValue("content", content));
		// from_phone is sent as given; the cached phone_type follows later as a separate pair.
		nameValuePairs.add(getValue("from_phone", from_phone));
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
		BaseAPI api = new FeelBackAddURIServiceAPI(context, nameValuePairs);
		try {
			if (api.doPost()){
				// getHandleResult is called twice, once for the log and once for the return; if it
				// yields null, the getStatusCode call throws, the catch prints it, and the method
				// returns null instead of reaching the return below.
				LOG.i("service_model", ((FeelBackAddURIServiceEntity) api.getHandleResult()).getStatusCode());
				return (FeelBackAddURIServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
