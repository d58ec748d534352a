/*
 * Fetches refund information from the getMeReturns router method and maps the JSON reply onto a
 * GetMeReturnsEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetMeReturnsEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：退款信息展示
 * 
 */
public class GetMeReturnsAPI extends BaseAPI {

	public GetMeReturnsAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getMeReturns");
	}

	/**
	 * Gson matches JSON keys to entity fields by name, so renaming an entity field breaks the
	 * mapping for that key.
	 */
	@Override
	public GetMeReturnsEntity handlerResult(JSONObject json) throws JSONException {
		GetMeReturnsEntity gmr = new Gson().fromJson(json.toString(),
				GetMeReturnsEntity.class);
		return gmr;
	}

}
