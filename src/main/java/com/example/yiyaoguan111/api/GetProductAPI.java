/*
 * Calls the router's getproduct-V2 method and decodes the JSON reply into a GetProductEntity with
 * Gson.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetProductEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProductAPI extends BaseAPI {

	public GetProductAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The query string names only the V2 method; the parameter list is handed to the
		// superclass constructor as given.
		setMethod("http://router.shop.example/sltRouter?method=getproduct-V2");
	}

	@Override
	public GetProductEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    GetProductEntity entity =  gson.fromJson(jsonObject.toString(), GetProductEntity.class);
		    return   entity;
	}
}
