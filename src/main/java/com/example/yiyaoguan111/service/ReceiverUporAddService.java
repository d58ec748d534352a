/*
 * Sends one receiver request to the server and returns its parsed result. getReceiverUporAdd packs
 * the eight caller values and nine cached client fields into a name/value list. It posts that list
 * through a ReceiverUporAddAPI built on the context inherited from BaseService and casts the
 * handled result to ReceiverUporAddEntity. The same inherited context serves both the cache
 * lookups and the API object.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.ReceiverUporAddAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.ReceiverUporAddEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class ReceiverUporAddService extends BaseService {
	public ReceiverUporAddService(Context context) {
		super(context);
	}

	/**
	 * Arguments are added unchecked in the order given, so a null or empty value is passed on as
	 * it is. receiverId and isDefault are always sent, whatever their values.
	 */
	public ReceiverUporAddEntity getReceiverUporAdd(String sessionId,
			String consignee, String phone, String areaId, String address,
			String zipCode, String isDefault, String receiverId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionId", sessionId));
		params.add(getValue("consignee", consignee));
		params.add(getValue("phone", phone));
		params.add(getValue("areaId", areaId));
		params.add(getValue("address", address));
		params.add(getValue("zipCode", zipCode));
		params.add(getValue("isDefault", isDefault));
		params.add(getValue("receiverId", receiverId));
		// Nine client fields follow, each read from CacheUtils by its StringUtil key with an
		// empty-string default. A field that was never cached is still sent, empty, rather than
		// left out.
		params.add(getValue("phone_type", CacheUtils.getString(context,
                StringUtil.PHONE_TYPE, "")));
        params.add(getValue("net_type", CacheUtils.getString(context,
                StringUtil.NET_TYPE, "")));
        params.add(getValue("system_type", CacheUtils.getString(context,
                StringUtil.SYSTEM_TYPE, "")));
        params.add(getValue("client_type", CacheUtils.getString(context,
                StringUtil.CLIENT_TYPE, "")));
        params.add(getValue("channel_sn", CacheUtils.getString(context,
                StringUtil.CHANNEL_SN, "")));
        params.add(getValue("channel_name", CacheUtils.getString(context,
                StringUtil.CHANNEL_NAME, "")));
        params.add(getValue("resolution", CacheUtils.getString(context, 
                StringUtil.RESOLUTION, "")));
        params.add(getValue("uuid", CacheUtils.getString(context,
                StringUtil.UUID, "")));
        params.add(getValue("client_version", CacheUtils.getString(context,
                StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new ReceiverUporAddAPI(context, params);
		// The cast sits inside the try, so a result of another type throws ClassCastException,
		// which is caught and printed. That ends in null just like a false doPost or a posting
		// exception, and callers cannot tell these cases apart.
		try {
			if (api.doPost()) {
				return (ReceiverUporAddEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
