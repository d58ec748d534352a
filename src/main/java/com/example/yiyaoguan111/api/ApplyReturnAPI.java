/*
 * Targets the router's applyReturn method with the caller's name-value parameters and maps the
 * JSON reply onto an ApplyReturnEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.ApplyReturnEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyReturnAPI extends BaseAPI {

	public ApplyReturnAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=applyReturn");
	}

	@Override
	public ApplyReturnEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// Keys missing from the reply leave the corresponding ApplyReturnEntity fields null or
		// zero rather than causing a failure.
		ApplyReturnEntity entity = gson.fromJson(jsonObject.toString(), ApplyReturnEntity.class);
		
		return entity;
	}

}
