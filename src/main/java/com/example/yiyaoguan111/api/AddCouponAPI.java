/*
 * Targets the router's addCoupon method with the caller's name-value parameters and maps the JSON
 * reply onto an AddCouponEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddCouponEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCouponAPI extends BaseAPI {

	public AddCouponAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=addCoupon");
	}

	@Override
	public AddCouponEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson  = new Gson();
		// The reply is serialized back to text for Gson, which fills fields whose names match JSON
		// keys and ignores the rest.
		AddCouponEntity entity = gson.fromJson(jsonObject.toString(), AddCouponEntity.class);
		return entity;
	}

}
