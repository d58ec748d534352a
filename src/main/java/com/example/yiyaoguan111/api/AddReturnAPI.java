/*
 * Targets the router's addReturn method with the caller's name-value parameters and maps the JSON
 * reply onto an AddReturnEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddReturnEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddReturnAPI extends BaseAPI {

	public AddReturnAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=addReturn");
	}

	@Override
	public AddReturnEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// Gson matches JSON keys to entity field names, and extra keys in the reply are skipped
		// without error.
		AddReturnEntity entity = gson.fromJson(jsonObject.toString(), AddReturnEntity.class);
		return entity;
	}

}
