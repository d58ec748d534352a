/*
 * Requests a category's products from the getCategoryProduct router method and converts the reply
 * into a GetCategoryProductEntity.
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
 * 功能描述：获取分类商品
 *
 */
public class GetCategoryProductAPI extends BaseAPI {

	public GetCategoryProductAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getCategoryProduct");
	}

	/**
	 * This shares its result type with GetCategoryAssistAPI, so changing that entity's fields
	 * changes how both responses are read.
	 */
	@Override
	public GetCategoryProductEntity handlerResult(JSONObject json) throws JSONException {
		GetCategoryProductEntity gcp = new Gson().fromJson(json.toString(),
				GetCategoryProductEntity.class);
		return gcp;
	}

}
