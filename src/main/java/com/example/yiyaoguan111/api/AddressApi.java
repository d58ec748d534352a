/*
 * Targets the router's getArea method with the caller's name-value parameters and maps the JSON
 * reply onto a GetAreaEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetAreaEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressApi extends BaseAPI{
	public AddressApi(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The class name differs from the getArea method it calls, and the URL, not the name,
		// decides the operation.
		this.setMethod("http://router.drugstore.example/sltRouter?method=getArea");
	}

	@Override
	public GetAreaEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		GetAreaEntity getAreaEntity = gson.fromJson(jsonObject.toString(), GetAreaEntity.class);
		return getAreaEntity;
	}
}
