/*
 * Fetches information for one order id and returns it as an OrderInfoURIServiceEntity. Unlike the
 * order requests that also take a session, this one carries only the order id and the nine cached
 * client fields. OrderInfoURIServiceAPI posts them and supplies the parsed object.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.OrderInfoURIServiceAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.OrderInfoURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class OrderInfoURIServiceService extends BaseService {

	public OrderInfoURIServiceService(Context context) {
		super(context);
	}

	/**
	 * Null signals failure: doPost returned false, or an exception from the post or the cast was
	 * caught and printed.
	 */
	public OrderInfoURIServiceEntity getOrderInfoURIService(String orderid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The key is all lower case ("orderid"), unlike the "orderId" sent by the confirm,
		// freight, pay and query requests; the string goes out exactly as written.
		params.add(getValue("orderid", orderid));
		params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new OrderInfoURIServiceAPI(context, params);
		try {
			if (api.doPost()) {
				return (OrderInfoURIServiceEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
