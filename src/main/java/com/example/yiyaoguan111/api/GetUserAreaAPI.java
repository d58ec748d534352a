/*
 * Requests getUserArea from the router and maps the JSON reply onto a GetUserAreaEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetUserAreaEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserAreaAPI extends BaseAPI {

	public GetUserAreaAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=getUserArea");
	}

	@Override
	public GetUserAreaEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Serialising the JSONObject back to text lets Gson parse it, and the result is
		    // returned without further checks.
		    GetUserAreaEntity entity =  gson.fromJson(jsonObject.toString(), GetUserAreaEntity.class);
		    return   entity;
	}
}
