/*
 * Fetches one page of orders waiting to be received. The session id, pageNo and pageSize go with
 * the shared cached client fields through GetWaitReceiveAPI. The parsed result is returned as
 * GetWaitReceiveEntity. A rejected post or any exception gives null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetWaitReceiveAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetWaitReceiveEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/** 
 * @描述及功能 :待收货
 */
public class GetWaitReceiveService extends BaseService{

	public GetWaitReceiveService(Context context) {
		super(context);
	}
	/**
	 * GetWaitReceiveService返回值
	 * @return
	 */
	public GetWaitReceiveEntity getGetWaitReceive(String sessionId,String pageNo,String pageSize) {
	
		// Caller values go first as sessionId, pageNo and pageSize strings. They are not validated
		// here.
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		ps.add(getValue("sessionId", sessionId));
		ps.add(getValue("pageNo", pageNo));
		ps.add(getValue("pageSize", pageSize));
		//必传公共参数
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		// Absent cache entries are sent as empty strings instead of being dropped.
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));
		 
		// The API takes the context from BaseService and this list, and it handles the request and
		// the parsing.
		BaseAPI api=new GetWaitReceiveAPI(this.context, ps);
		 try
		    {
		      // A false return skips the cast and falls through to the final return.
		      if (api.doPost())
		      {
		    	  
		        return (GetWaitReceiveEntity)api.getHandleResult();
		      }
		    }catch (Exception e){
		    	e.printStackTrace();
		    }
		    // Null is the single failure signal for a failed post and for exceptions, which are
		    // only printed.
		    return null;
	}
}
