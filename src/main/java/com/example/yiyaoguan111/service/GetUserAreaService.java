/*
 * Loads the area data tied to a logged-in user. Only the session id is posted, together with the
 * shared cached client fields, through GetUserAreaAPI. The parsed result is returned as
 * GetUserAreaEntity. A failed post or a thrown exception gives null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetUserAreaAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetUserAreaEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetUserAreaService extends BaseService{

	public GetUserAreaService(Context context) {
		super(context);
	}
	/**
	 * GetUserAreaEntity
	 * @return
	 */
	public GetUserAreaEntity getGetUserArea(String sessionId) {
	
		// The session id is the only request-specific field. The rest of the list is the fixed
		// common set.
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		ps.add(getValue("sessionId", sessionId));
		
		
		//必传公共参数
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		// An uncached key yields an empty string, so the request still carries a blank value for
		// it.
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));
		
		// The API object uses the same context and the list built above, and it performs the post
		// itself.
		BaseAPI api=new GetUserAreaAPI(this.context, ps);
		 try
		    {
		      // Only a true return from doPost leads to the cast. Anything else falls through to
		      // null.
		      if (api.doPost())
		      {
		    	  
		        return (GetUserAreaEntity)api.getHandleResult();
		      }
		    }catch (Exception e){
		    	e.printStackTrace();
		    }
		    // Also reached after a network, parsing or cast exception has been printed.
		    return null;
	}
}
