/*
 * Retrieves one page of GetMemberFavoriteProductPageEntity data for a session. The session id,
 * page number and page size are sent first, followed by nine cached client fields, all through
 * GetMemberFavoriteProductPageAPI. The entity comes back only when doPost succeeds, and null is
 * returned otherwise.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetMemberFavoriteProductPageAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetMemberFavoriteProductPageEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetMemberFavoriteProductPageService extends BaseService {

	public GetMemberFavoriteProductPageService(Context context) {
		super(context);
		
	}
	
	public GetMemberFavoriteProductPageEntity getGetMemberFavoriteProductPage(String sessionId,String pageNo,String pageSize){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("pageNo", pageNo));
		// pageSize, like pageNo, is sent as given. No check here stops an empty, non-numeric or
		// negative string.
		params.add(getValue("pageSize", pageSize));
		
		// Each client field is looked up with CacheUtils by its StringUtil key at call time, using
		// the context held by BaseService.
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api=new GetMemberFavoriteProductPageAPI(context, params);
		try {
			if (api.doPost()) {
				// The cast trusts that GetMemberFavoriteProductPageAPI produced this entity type.
				// If it did not, the ClassCastException is caught below and null is returned.
				return (GetMemberFavoriteProductPageEntity)api.getHandleResult();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
