/*
 * Calls the router's orderConfirm method and decodes the JSON reply into an OrderConfirmEntity
 * with Gson.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderConfirmEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmAPI extends BaseAPI {

	public OrderConfirmAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=orderConfirm");
	}

	@Override
	public OrderConfirmEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // The entity is returned as Gson builds it; the reply's contents are not validated
		    // here.
		    OrderConfirmEntity entity =  gson.fromJson(jsonObject.toString(), OrderConfirmEntity.class);
		    return   entity;
	}
}
