/*
 * Targets the router's addsign method with the caller's name-value parameters and maps the JSON
 * reply onto an AddsignEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddsignEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddsignAPI extends BaseAPI {

	public AddsignAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=addsign");
	}

	@Override
	public AddsignEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// Each call builds a fresh Gson, so no mapping state is shared between requests.
		AddsignEntity signEntity = gson.fromJson(jsonObject.toString(),AddsignEntity.class);
		return signEntity;
	}

}
