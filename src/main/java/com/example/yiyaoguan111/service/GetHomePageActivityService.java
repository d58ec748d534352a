/*
 * Loads one page of the extra activities shown at the top of the home page. It posts the page
 * number and size with the cached device and client fields through GetHomePageActivityAPI. It
 * returns the parsed GetHomePageActivityEntity when doPost succeeds, and null when the post
 * returns false or any exception is thrown.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetHomePageActivityAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetHomePageActivityEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取顶部更多活动
 */
public class GetHomePageActivityService extends BaseService {
	public GetHomePageActivityService(Context context) {
		super(context);
	}
	/**
	 * pageNo and pageSize are sent as given strings; for example, "1" and "10" request the first
	 * ten activities. A null return means the request failed.
	 */
	public GetHomePageActivityEntity getGetHomePageActivity(String pageNo,String pageSize) {
	  List<NameValuePair> params = new ArrayList<NameValuePair>();
	  params.add(getValue("pageNo", pageNo));
	  params.add(getValue("pageSize", pageSize));
	  // Client fields use empty-string defaults, so each key stays present in the request.
	  params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
	  params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
	  params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
	  params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
	  params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
	  params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
	  params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
	  params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
	  params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
	  BaseAPI api = new GetHomePageActivityAPI(context, params);
	  try {
		  if (api.doPost()) {
	      return (GetHomePageActivityEntity) api.getHandleResult();
	  }
	  } catch (Exception e) {
	  // The exception is printed and swallowed, leaving the null return as the only outcome.
	  e.printStackTrace();
	  }
	  return null;
	  }

}
