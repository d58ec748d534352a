/*
 * Posts a session id and a return id through GetReturnsLogisticsApi to load the logistics record
 * of a return. The shared cached client fields go with them. The result is logged, cast to
 * GetReturnsLogisticsEntity and returned. The method returns null when the post reports failure or
 * when any step throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetReturnsLogisticsApi;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetReturnsLogisticsEntity;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Holds no state of its own and relies on the context held by BaseService.
 */
public class GetReturnsLogisticsService extends BaseService{
	public GetReturnsLogisticsService(Context context) {
		super(context);
	}
	/**
	 * 返回值GetReturnsLogisticsEntity
	 * 
	 * @param page
	 * @return
	 */
	public GetReturnsLogisticsEntity getDaiPinglunURIService(String sessionid, 
			String page) {
	
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		ps.add(getValue("sessionId", sessionid));
		// The second argument is named page, but it is sent under the key retuId, so callers must
		// pass the return id here.
		ps.add(getValue("retuId", page));
		
		//必传公共参数
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		// Missing cache entries become empty strings rather than being left out.
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));
		
		BaseAPI api=new GetReturnsLogisticsApi(this.context, ps);
		try
		{
			if (api.doPost()){
				// getHandleResult is called twice, here and on the return line. If it yields null,
				// getStatusCode throws a NullPointerException, the catch below handles it and the
				// method returns null.
				LOG.i("Service_数据", ((GetReturnsLogisticsEntity)api.getHandleResult()) .getStatusCode());
				return (GetReturnsLogisticsEntity)api.getHandleResult();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// Reached when doPost returns false or when an exception was printed.
		return null;
	}
}
