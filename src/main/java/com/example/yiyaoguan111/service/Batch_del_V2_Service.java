/*
 * Deletes several cart items in one server call. getBatch_del_V2 sends the session id, uuid and
 * product argument, together with the cached device fields, through Batch_del_V2_API. It returns
 * the parsed Batch_del_V2_Entity, or null when the post fails.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.Batch_del_V2_API;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.Batch_del_V2_Entity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 批量删除购物车商品
 * 
 *
 */
public class Batch_del_V2_Service extends BaseService {

	public Batch_del_V2_Service(Context context) {
		super(context);
	}

	/**
	 * 批量删除购物车商品
	 * @return
	 */
	public Batch_del_V2_Entity getBatch_del_V2(String sessionid,String uuid,String product) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(getValue("sessionid", sessionid));
		nvps.add(getValue("uuid", uuid));
		// All the products to delete travel in this one string value; this method neither splits
		// nor checks it.
		nvps.add(getValue("product", product));
		// 设备参数
		nvps.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		nvps.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		nvps.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		nvps.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		nvps.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		nvps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		nvps.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		// The cached uuid is added as a second uuid pair after the caller's, so both reach the
		// request in that order.
		nvps.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		nvps.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));

		BaseAPI baseInfo = new Batch_del_V2_API(context, nvps);
		try {
			if (baseInfo.doPost()) {
				return (Batch_del_V2_Entity)baseInfo.getHandleResult();
			}
		} catch (Exception e) {e.printStackTrace();}
		return null;
	}
}
