/*
 * Requests OrderInfoURIService from the router and decodes the JSON reply into an
 * OrderInfoURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderInfoURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoURIServiceAPI extends BaseAPI {

	public OrderInfoURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=OrderInfoURIService");
	}

	@Override
	public OrderInfoURIServiceEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // The whole reply is mapped onto the entity by field name, and no status value is
		    // inspected here.
		    OrderInfoURIServiceEntity entity =  gson.fromJson(jsonObject.toString(), OrderInfoURIServiceEntity.class);
		    return   entity;
	}
}
