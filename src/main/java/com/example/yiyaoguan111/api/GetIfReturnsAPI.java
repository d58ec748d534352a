/*
 * Queries the getIfReturns router method on whether an order can be refunded and parses the reply
 * into a GetIfReturnsEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetIfReturnsEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：判断订单能否退款
 * 
 */
public class GetIfReturnsAPI extends BaseAPI {

	public GetIfReturnsAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getIfReturns");
	}

	/**
	 * The decision comes entirely from the server reply; no local rule is applied before
	 * returning.
	 */
	@Override
	public GetIfReturnsEntity handlerResult(JSONObject json) throws JSONException {
		GetIfReturnsEntity gir = new Gson().fromJson(json.toString(),
				GetIfReturnsEntity.class);
		return gir;
	}

}
