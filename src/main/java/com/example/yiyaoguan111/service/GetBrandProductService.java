/*
 * Fetches one page of products for a brand. It posts the brand id, product type and paging values,
 * followed by device and client fields read from CacheUtils. getGetBrandProduct builds the
 * parameter list and hands it to GetBrandProductAPI. It returns the parsed GetBrandProductEntity
 * only when doPost reports success; otherwise it returns null.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.GetBrandProductAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetBrandProductEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetBrandProductService extends BaseService{
	public GetBrandProductService(Context context) {
		super(context);
	}
	/**
	 * All four arguments are sent as strings exactly as given, so callers must format pageNo and
	 * pageSize themselves. A null return means the post failed or threw, and callers must check
	 * for it.
	 */
	public GetBrandProductEntity getGetBrandProduct(String bId,String ptype,String pageNo,String pageSize) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		  params.add(getValue("bId", bId));
	  params.add(getValue("ptype", ptype));
	  params.add(getValue("pageNo", pageNo));
	  params.add(getValue("pageSize", pageSize));
	  // Each client field is read with an empty string as the default, so these keys are still
	  // sent when nothing has been cached for them.
	  params.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		params.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		params.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		params.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		params.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		params.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		params.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		params.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		params.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		BaseAPI api = new GetBrandProductAPI(context, params);
		try {
			if (api.doPost()) {
				return (GetBrandProductEntity) api.getHandleResult();
			}
		} catch (Exception e) {
			// Any exception from the post, or from the cast above, is only printed; control then
			// falls through to the null return.
			e.printStackTrace();
		}
		return null;
	}
}
