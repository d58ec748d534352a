/*
 * Calls the router's orderFreight method and turns the JSON reply into an OrderFreightEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderFreightEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFreightAPI extends BaseAPI {

	public OrderFreightAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=orderFreight");
	}

	@Override
	public OrderFreightEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Missing keys leave entity fields at their defaults rather than raising
		    // JSONException.
		    OrderFreightEntity entity =  gson.fromJson(jsonObject.toString(), OrderFreightEntity.class);
		    return   entity;
	}
}
