/*
 * Loads the details needed before a return is requested. The order id, the return id and the
 * caller's session id are posted, with the shared cached client fields, through GetReturnsInfoAPI.
 * The parsed result is cast to GetReturnsInfoEntity. Null comes back when the post fails or
 * anything throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetReturnsInfoAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetReturnsInfoEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/** 
 * @描述及功能 :申请退货前获取信息
 */
public class GetReturnsInfoService extends BaseService{

	public GetReturnsInfoService(Context context) {
		super(context);
	}
	/**
	 * 
	 * GetReturnsInfoService
	 * 
	 * @return
	 */
	public GetReturnsInfoEntity getGetReturnsInfo(String sessionId,String orderId,String retuId) {
		
		// The three caller values go first, in the order sessionId, orderId, retuId, and the
		// common fields are appended after them.
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		ps.add(getValue("sessionId", sessionId));
		ps.add(getValue("orderId", orderId));
		ps.add(getValue("retuId", retuId));
		
		//必传公共参数
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		// Each cached field defaults to an empty string, so a missing value still produces a key
		// with a blank value.
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));
		
		// The API receives the same context and the full parameter list, and it owns the sending
		// and the parsing.
		BaseAPI api=new GetReturnsInfoAPI(this.context, ps);
		 try
		    {
		      if (api.doPost()){
		        return (GetReturnsInfoEntity)api.getHandleResult();
		      }
		    }catch (Exception e){
		    	// Network, parsing and cast failures all end here. They are only printed, and the
		    	// method then falls through to return null.
		    	e.printStackTrace();
		    }
		    return null;
	}
}
