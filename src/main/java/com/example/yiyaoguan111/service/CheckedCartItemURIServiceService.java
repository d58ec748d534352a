/*
 * Sends a cart-item request that carries a flag for one product and returns the parsed reply.
 * getCheckedCartItemURIService sends the session id, uuid, product id and flag, followed by the
 * cached device fields, through CheckedCartItemURIServiceAPI. It then casts the parsed result to
 * CheckedCartItemURIServiceEntity.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.CheckedCartItemURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.CheckedCartItemURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CheckedCartItemURIServiceService extends BaseService {



	public CheckedCartItemURIServiceService(Context context) {
		super(context);
	}

	public CheckedCartItemURIServiceEntity getCheckedCartItemURIService(String sessionid, String uuid, String productId, String flag) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(getValue("sessionid", sessionid));
		nvps.add(getValue("uuid", uuid));
		nvps.add(getValue("productId", productId));
		// flag is passed as the exact string the caller supplies; this method gives it no meaning
		// of its own.
		nvps.add(getValue("flag", flag));
		
		//设备参数
		nvps.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE,"")));
		nvps.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE,"")));
		nvps.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE,"")));
		nvps.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE,"")));
		nvps.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN,"")));
		nvps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME,"")));
		nvps.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION,"")));
		// This cached uuid is a second uuid pair, placed after the caller's uuid, so the request
		// holds both.
		nvps.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID,"")));
		nvps.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION,"")));

		BaseAPI baseInfo = new CheckedCartItemURIServiceAPI(context, nvps);

		try {
			// A true doPost returns the cast entity; a false one or any exception falls through to
			// return null.
			if (baseInfo.doPost()) {
				return (CheckedCartItemURIServiceEntity)baseInfo.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
		
	}

}
