/*
 * Serves two product requests over different routes. getGoodList posts a page number with the
 * shared cached client fields through GoodListAPI and returns GoodListEntity. getGoodInfo builds a
 * GoodInfoParams holding just an id, issues a GET through GoodInfoAPI and returns GoodEntity. Both
 * methods return null when the request reports failure or throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GoodInfoAPI;
import com.example.yiyaoguan111.api.GoodListAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GoodEntity;
import com.example.yiyaoguan111.entity.GoodListEntity;
import com.example.yiyaoguan111.params.GoodInfoParams;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GoodService extends BaseService{

	public GoodService(Context context) {
		super(context);
	}
	/**
	 * GoodListEntity
	 * @return
	 */
	public GoodListEntity getGoodList(int cur) {
	
		List<NameValuePair> ps = new ArrayList<NameValuePair>();
		// The int page is turned into its decimal string, so cur 3 is sent as "3".
		ps.add(getValue("page", cur+""));
		
		//必传公共参数
		ps.add(getValue("phone_type", CacheUtils.getString(context,StringUtil.PHONE_TYPE, "")));
		// The common fields each default to "" when they are not cached.
		ps.add(getValue("net_type", CacheUtils.getString(context,StringUtil.NET_TYPE, "")));
		ps.add(getValue("system_type", CacheUtils.getString(context,StringUtil.SYSTEM_TYPE, "")));
		ps.add(getValue("client_type", CacheUtils.getString(context,StringUtil.CLIENT_TYPE, "")));
		ps.add(getValue("channel_sn", CacheUtils.getString(context,StringUtil.CHANNEL_SN, "")));
		ps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		ps.add(getValue("resolution", CacheUtils.getString(context,StringUtil.RESOLUTION, "")));
		ps.add(getValue("uuid", CacheUtils.getString(context,StringUtil.UUID, "")));
		ps.add(getValue("client_version", CacheUtils.getString(context,StringUtil.CLIENT_VERSION, "")));
		 
		// The context and the list go to GoodListAPI, which sends the post and parses the reply.
		BaseAPI api=new GoodListAPI(this.context, ps);
		 try
		    {
		      if (api.doPost())
		      {
		    	  
		        return (GoodListEntity)api.getHandleResult();
		      }
		    }catch (Exception e){
		    	e.printStackTrace();
		    }
		    // Null means either a false doPost or a caught exception.
		    return null;
	}
	
	/**
	 * Unlike getGoodList, this method sends no common cached fields. The id travels inside a
	 * GoodInfoParams object instead of a NameValuePair list.
	 */
	public GoodEntity getGoodInfo(String id)
	  {
	    
	    GoodInfoParams pm = new GoodInfoParams();
	    pm.setId(id);
	    BaseAPI api = new GoodInfoAPI(this.context, pm);
	    try
	    {
	      // Uses doGet rather than doPost. A false return or an exception both lead to null.
	      if (api.doGet()){
	        return (GoodEntity)api.getHandleResult();
	      }
	    }catch (Exception e){
	    	e.printStackTrace();
	    }
	    return null;
	  }
}
