/*
 * Fetches product categories from the router's getProductCategory-V2 method and returns the reply,
 * decoded by Gson, as a GetProductCategoryEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetProductCategoryEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProductCategoryAPI extends BaseAPI {

	public GetProductCategoryAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=getProductCategory-V2");
	}

	@Override
	public GetProductCategoryEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // A new Gson is built on each call, and the JSONObject is turned back into text
		    // because Gson parses strings, not org.json objects.
		    GetProductCategoryEntity entity =  gson.fromJson(jsonObject.toString(), GetProductCategoryEntity.class);
		    return   entity;
	}
}
