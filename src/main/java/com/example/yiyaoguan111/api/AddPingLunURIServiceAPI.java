/*
 * Targets the router's AddPingLunURIService method with the caller's name-value parameters and
 * turns the JSON reply into an AddPingLunURIServiceEntity via Gson.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddPingLunURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPingLunURIServiceAPI extends BaseAPI {

	public AddPingLunURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=AddPingLunURIService");
	}

	@Override
	public AddPingLunURIServiceEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// The JSONObject is written back to text first because Gson reads a string here, not
		// org.json types.
		AddPingLunURIServiceEntity addPingLunURIServiceEntity = gson.fromJson(jsonObject.toString(), AddPingLunURIServiceEntity.class);
		return addPingLunURIServiceEntity;
	}

}
