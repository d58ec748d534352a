/*
 * Fetches the assist category list from the getCategoryAssist router method and parses it into a
 * GetCategoryProductEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetCategoryProductEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：辅助分类列表
 * 
 */
public class GetCategoryAssistAPI extends BaseAPI {

	public GetCategoryAssistAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getCategoryAssist");
	}

	/**
	 * The reply is decoded into the same GetCategoryProductEntity that GetCategoryProductAPI uses,
	 * so both endpoints are read through one field layout.
	 */
	@Override
	public GetCategoryProductEntity handlerResult(JSONObject json) throws JSONException {
		GetCategoryProductEntity gcp = new Gson().fromJson(json.toString(),
				GetCategoryProductEntity.class);
		return gcp;
	}

}
