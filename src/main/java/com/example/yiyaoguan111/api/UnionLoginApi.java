/*
 * Sets up the unionLogin router call for BaseAPI with the caller's parameters and turns each JSON
 * reply into a UnionLoginEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.UnionLoginEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionLoginApi extends BaseAPI {

	public UnionLoginApi(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=unionLogin");
	}

	@Override
	public UnionLoginEntity handlerResult(JSONObject obj) throws JSONException {
		Gson gson = new Gson();
		// JSON keys with no matching entity field are skipped, and entity fields the reply lacks
		// keep their defaults.
		return gson.fromJson(obj.toString(), UnionLoginEntity.class);
	}

}
