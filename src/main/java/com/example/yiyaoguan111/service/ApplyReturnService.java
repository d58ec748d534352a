/*
 * Posts a return request for one order and returns the server's parsed answer. The session and
 * order ids go first in the parameter list, followed by device fields read from CacheUtils.
 * ApplyReturnAPI then performs the post and the parsing.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.ApplyReturnAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.ApplyReturnEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 申请退货Service
 * 
 */
public class ApplyReturnService extends BaseService {

	public ApplyReturnService(Context context) {
		super(context);
	}

	/**
	 * 申请退货
	 * 
	 * @return
	 */
	public ApplyReturnEntity getApplyReturn(String sessionId, String orderId) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(getValue("sessionId", sessionId));
		// These keys are camel-cased (sessionId, orderId), unlike the lowercase sessionid used by
		// the cart services in this package.
		nvps.add(getValue("orderId", orderId));
		// 设备参数
		nvps.add(getValue("phone_type",
				CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		// Each device value falls back to the default given to CacheUtils.getString when the cache
		// holds nothing for its key, so the pair is still added.
		nvps.add(getValue("net_type",
				CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		nvps.add(getValue("system_type",
				CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		nvps.add(getValue("client_type",
				CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		nvps.add(getValue("channel_sn",
				CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		nvps.add(getValue("channel_name",
				CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		nvps.add(getValue("resolution",
				CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		nvps.add(getValue("uuid",
				CacheUtils.getString(context, StringUtil.UUID, "")));
		nvps.add(getValue("client_version",
				CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));

		BaseAPI baseInfo = new ApplyReturnAPI(context, nvps);

		try {
			// The entity is returned only when doPost reports true; otherwise, or on any
			// exception, the method prints the stack trace and returns null.
			if (baseInfo.doPost()) {
				return (ApplyReturnEntity) baseInfo.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
}
