/*
 * Requests OrderPingLunPageURIService from the router and decodes the JSON reply into an
 * OrderPingLunPageURIServiceEntity. The constructor fixes the method URL and handlerResult maps
 * the reply.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderPingLunPageURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPingLunPageURIServiceAPI extends BaseAPI { 

	public OrderPingLunPageURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=OrderPingLunPageURIService");
	}

	@Override
	public OrderPingLunPageURIServiceEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Gson matches reply keys to entity fields by name, leaving defaults where keys are
		    // absent.
		    OrderPingLunPageURIServiceEntity entity =  gson.fromJson(jsonObject.toString(), OrderPingLunPageURIServiceEntity.class);
		    return   entity;
	}
}
