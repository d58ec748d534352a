/*
 * Loads one page of products for a category. It posts the category id, product type and paging
 * values, plus the cached device and client fields, through GetCategoryProductAPI. It returns the
 * parsed GetCategoryProductEntity only when doPost reports success; a false result or any
 * exception yields null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetCategoryProductAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCategoryProductEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取分类商品列表
 */
public class GetCategoryProductService extends BaseService{
	public GetCategoryProductService(Context context) {
		super(context);
	}
	/**
	 * The paging arguments are strings, so a caller wanting the second page of twenty passes "2"
	 * and "20". No range check is made here before sending.
	 */
	public GetCategoryProductEntity getGetCategoryProduct(String cId,String ptype,String pageNo,String pageSize) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
  params.add(getValue("cId", cId));
  params.add(getValue("ptype", ptype));
  params.add(getValue("pageNo", pageNo));
  params.add(getValue("pageSize", pageSize));
  // Each client field is looked up under its StringUtil key, with an empty string as the default.
  params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
	params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
	params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
	params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
	params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
	params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
	params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
	params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
	params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetCategoryProductAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetCategoryProductEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			// The stack trace is printed and the method continues to the null return below, so
			// exceptions never propagate to callers.
			e.printStackTrace();
		}
		return null;
	}
}
