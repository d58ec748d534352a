/*
 * Requests a page of the list endpoint with device and channel details attached, and decodes the
 * reply into a NewsListEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.NewsListEntity;
import com.example.yiyaoguan111.params.ListParams;
import com.example.yiyaoguan111.util.StringUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ListAPI extends BaseAPI {

	public ListAPI(Context context, ListParams pm) {
		super(context, pm);
		// The page comes from pm and nine more values are read from CacheUtils at construction,
		// each defaulting to "", so an uncached value gives an empty parameter such as "&uuid=".
		// Values are appended as stored, and anything cached after this constructor runs is not
		// seen by this instance; page 2 yields "list.php?page=2&phone_type=…".
		setMethod("http://router.shop.example/sltRouter?/api/list.php?page="
				+ pm.getPage() + "&phone_type="
				+ CacheUtils.getString(context, StringUtil.PHONE_TYPE, "") + "&net_type="
				+ CacheUtils.getString(context, StringUtil.NET_TYPE, "") + "&system_type="
				+ CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "") + "&client_type="
				+ CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "") + "&channel_sn="
				+ CacheUtils.getString(context, StringUtil.CHANNEL_SN, "") + "&channel_name="
				+ CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "") + "&resolution="
				+ CacheUtils.getString(context, StringUtil.RESOLUTION, "") + "&uuid="
				+ CacheUtils.getString(context, StringUtil.UUID, "") + "&client_version="
				+ CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")
				);
	}

	@Override
	public NewsListEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // The reply is mapped whole onto NewsListEntity by field name.
		    NewsListEntity newsListEntity =  gson.fromJson(jsonObject.toString(), NewsListEntity.class);
		    return   newsListEntity;
	}
}
