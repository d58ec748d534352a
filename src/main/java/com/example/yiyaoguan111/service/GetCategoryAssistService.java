/*
 * Loads one page of products for a medicine-assistant category. It posts the category id, product
 * type and paging values together with cached device and client fields through
 * GetCategoryAssistAPI. It returns GetCategoryProductEntity, the same type
 * GetCategoryProductService returns, so both lists can be shown by the same code even though they
 * come from different APIs.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetCategoryAssistAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCategoryProductEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取药品助手分类商品列表
 */
public class GetCategoryAssistService extends BaseService{
	public GetCategoryAssistService(Context context) {
		super(context);
	}
	/**
	 * The parameter names match GetCategoryProductService's request, and only the API class
	 * differs. A null return covers both a false doPost and any exception.
	 */
	public GetCategoryProductEntity getGetCategoryProductEntity(String cId,String ptype,String pageNo,String pageSize) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
  params.add(getValue("cId", cId));
  params.add(getValue("ptype", ptype));
  params.add(getValue("pageNo", pageNo));
  params.add(getValue("pageSize", pageSize));
  // Empty-string defaults keep every key present in the request when a value has not yet been
  // cached.
  params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
	params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
	params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
	params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
	params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
	params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
	params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
	params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
	params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetCategoryAssistAPI(context, params);
		try {
			if (api.doPost()) {
				// The cast succeeds only if GetCategoryAssistAPI yields a
				// GetCategoryProductEntity. Otherwise the exception is caught and null is
				// returned.
				return (GetCategoryProductEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
