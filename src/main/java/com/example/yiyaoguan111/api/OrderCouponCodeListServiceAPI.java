/*
 * Requests orderCouponCodeListService from the router and decodes the reply into an
 * OrderCouponCodeListServiceEntity. The constructor sets the method URL and handlerResult maps the
 * JSON.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderCouponCodeListServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCouponCodeListServiceAPI extends BaseAPI {

	public OrderCouponCodeListServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=orderCouponCodeListService");
	}

	@Override
	public OrderCouponCodeListServiceEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		    Gson gson = new Gson();  
		    // Gson fills fields by name from the re-serialised reply, so extra keys are ignored.
		    OrderCouponCodeListServiceEntity entity =  gson.fromJson(jsonObject.toString(), OrderCouponCodeListServiceEntity.class);
		    return   entity;
	}
}
