/*
 * Records the return shipment for a return or exchange. The session id, return id, tracking number
 * and carrier name, followed by the nine cached client fields, form the pair list that
 * AddReturnLogisticsAPI posts. The handled result is cast to AddReturnLogisticsEntity, and null is
 * returned on a false post or any exception thrown in the try block.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddReturnLogisticsAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddReturnLogisticsEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//填写退换货物流
public class AddReturnLogisticsService extends BaseService{

	public AddReturnLogisticsService(Context context) {
		super(context);
	}
	/**
	 * All four values are passed through unchecked, so an empty tracking number or carrier still
	 * goes out in the request.
	 */
	public AddReturnLogisticsEntity getAddReturnLogistics(String sessionId,String retuId,
			String expressNo,String logisticsCompany){
		List<NameValuePair> pairList=new ArrayList<NameValuePair>();
		// The caller's four values precede the nine cached client fields, giving thirteen pairs in
		// a fixed order.
		pairList.add(getValue("sessionId", sessionId));
		pairList.add(getValue("retuId", retuId));
		pairList.add(getValue("expressNo", expressNo));
		pairList.add(getValue("logisticsCompany", logisticsCompany));
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		
		// The API object is built from the finished list, so later additions to pairList would not
		// be part of this call.
		BaseAPI aPI=new AddReturnLogisticsAPI(context, pairList);
		try {
			if(aPI.doPost()){
				AddReturnLogisticsEntity addReturnLogisticsEntity=(AddReturnLogisticsEntity)aPI.getHandleResult();
				return addReturnLogisticsEntity;
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed. The caller sees only the null below, the same
			// value a false doPost gives.
			e.printStackTrace();
		}
		return null;
	}
}
