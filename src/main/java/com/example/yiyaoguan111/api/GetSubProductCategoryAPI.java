/*
 * Fetches subcategories via the router's getSubProductCategory-V2 method and decodes the reply
 * into a GetSubProductCategoryEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetSubProductCategoryEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSubProductCategoryAPI extends BaseAPI {

	public GetSubProductCategoryAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// Request values travel only in the parameter list handed to super; the URL names just the
		// method.
		setMethod("http://router.shop.example/sltRouter?method=getSubProductCategory-V2");
	}

	@Override
	public GetSubProductCategoryEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		    Gson gson = new Gson();  
		    GetSubProductCategoryEntity entity =  gson.fromJson(jsonObject.toString(), GetSubProductCategoryEntity.class);
		    return   entity;
	}
}
