/*
 * Calls the router's getWaitPayment method and turns its JSON reply into a GetWaitPaymentEntity
 * with Gson.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetWaitPaymentEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWaitPaymentAPI extends BaseAPI {

	public GetWaitPaymentAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=getWaitPayment");
	}

	@Override
	public GetWaitPaymentEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Decoding goes purely by field name; no status value in the reply is inspected here.
		    GetWaitPaymentEntity entity =  gson.fromJson(jsonObject.toString(), GetWaitPaymentEntity.class);
		    return   entity;
	}
}
