/*
 * Fetches one page of orders waiting for payment. The session id, pageNo and pageSize are posted
 * with the shared cached client fields through GetWaitPaymentAPI. The parsed result is cast to
 * GetWaitPaymentEntity. The method returns null when the post fails or anything throws, so callers
 * should treat null as a load failure.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetWaitPaymentAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetWaitPaymentEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/** 
 * @描述及功能 :待付款
 */
public class GetWaitPaymentService extends BaseService{

	public GetWaitPaymentService(Context context) {
		super(context);
	}
	/**
	 * GetWaitPaymentService返回值
	 * @return
	 */
	public GetWaitPaymentEntity getGetWaitPayment(String sessionId,String pageNo,String pageSize) {
	
		// Paging values are passed as strings exactly as the caller gives them. No range check is
		// made here.
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		ps.add(getValue("sessionId", sessionId));
		ps.add(getValue("pageNo", pageNo));
		ps.add(getValue("pageSize", pageSize));
		//必传公共参数
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		// The nine cached common fields each default to an empty string when the cache holds no
		// value.
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));
		 
		// The same context and the complete list go to the API, which sends the request and parses
		// the reply.
		BaseAPI api=new GetWaitPaymentAPI(this.context, ps);
		 try
		    {
		      // The cast runs only after a successful post. A result of another type throws, and
		      // that exception is caught below.
		      if (api.doPost())
		      {
		    	  
		        return (GetWaitPaymentEntity)api.getHandleResult();
		      }
		    }catch (Exception e){
		    	e.printStackTrace();
		    }
		    // Null covers both a false doPost and any caught exception.
		    return null;
	}
}
