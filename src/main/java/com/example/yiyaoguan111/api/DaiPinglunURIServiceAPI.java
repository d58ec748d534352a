/*
 * Targets the router's DaiPinglunURIService method with the caller's name-value parameters and
 * maps the JSON reply onto a DaiPinglunURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.DaiPinglunURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DaiPinglunURIServiceAPI extends BaseAPI {

	public DaiPinglunURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=DaiPinglunURIService");
		
	}

	@Override
	public DaiPinglunURIServiceEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// Gson fills entity fields whose names match reply keys, and absent keys leave those
		// fields null or zero.
		DaiPinglunURIServiceEntity entity = gson.fromJson(jsonObject.toString(), DaiPinglunURIServiceEntity.class);
		return entity;
	}

}
