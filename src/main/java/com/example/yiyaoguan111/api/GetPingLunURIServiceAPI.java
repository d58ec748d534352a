/*
 * Requests the router's GetPingLunURIService method and turns the JSON reply into a
 * GetPingLunURIServiceEntity. The constructor fixes the method URL and handlerResult does the
 * decoding.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetPingLunURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPingLunURIServiceAPI extends BaseAPI {

	public GetPingLunURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=GetPingLunURIService");
	}

	@Override
	public GetPingLunURIServiceEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Gson maps reply keys onto entity fields by name, so a key with no matching field is
		    // dropped and an absent key leaves its field at the default.
		    GetPingLunURIServiceEntity entity =  gson.fromJson(jsonObject.toString(), GetPingLunURIServiceEntity.class);
		    return   entity;
	}
}
