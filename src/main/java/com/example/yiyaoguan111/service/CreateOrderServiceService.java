/*
 * Creates an order on the server from nine caller-supplied fields plus the cached device fields.
 * getCreateOrderService adds the pairs in a fixed order, hands them to CreateOrderServiceAPI and
 * posts them. It casts the parsed result to CreateOrderServiceEntity; callers get null when the
 * post fails.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.CreateOrderServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.CreateOrderServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CreateOrderServiceService extends BaseService {

	public CreateOrderServiceService(Context context) {
		
		super(context);
		
	}
	
	/**
	 * All nine arguments are strings and are sent unchanged; none is left out here, so whatever
	 * the caller passes, null included, goes to getValue.
	 */
	public CreateOrderServiceEntity getCreateOrderService(String sessionId, String receiverId, String paymentMethodId, String couponCodeId, String paymentPluginId, String source,
			String isInvoice, String invoiceTitle, String deliveryId){
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		
		nvps.add(getValue("sessionId", sessionId));
		nvps.add(getValue("receiverId", receiverId));
		nvps.add(getValue("paymentMethodId", paymentMethodId));
		nvps.add(getValue("couponCodeId", couponCodeId));
		nvps.add(getValue("paymentPluginId", paymentPluginId));
		nvps.add(getValue("source", source));
		// isInvoice and invoiceTitle are separate pairs; this method does not tie the title to the
		// isInvoice value.
		nvps.add(getValue("isInvoice", isInvoice));
		nvps.add(getValue("invoiceTitle", invoiceTitle));
		nvps.add(getValue("deliveryId", deliveryId));
		//设备参数
		nvps.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE,"")));
		nvps.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE,"")));
		nvps.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE,"")));
		nvps.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE,"")));
		nvps.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN,"")));
		nvps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME,"")));
		nvps.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION,"")));
		nvps.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID,"")));
		nvps.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION,"")));

		BaseAPI baseInfo = new CreateOrderServiceAPI(context, nvps);

		try {
			// Only a true doPost yields the entity; otherwise, or on any exception, the method
			// prints the trace and returns null, so callers must handle null.
			if (baseInfo.doPost()) {
				return (CreateOrderServiceEntity)baseInfo.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
		
	}

}
