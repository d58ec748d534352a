/*
 * Targets the router's ciaverify-V2 method with the caller's name-value parameters and maps the
 * JSON reply onto a Ciaverify_V2_Entity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.Ciaverify_V2_Entity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Ciaverify_V2API extends BaseAPI {

	public Ciaverify_V2API(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=ciaverify-V2");
	}

	@Override
	public Ciaverify_V2_Entity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// Gson maps reply keys onto Ciaverify_V2_Entity fields by name and leaves the fields for
		// absent keys at their defaults.
		Ciaverify_V2_Entity entity = gson.fromJson(jsonObject.toString(), Ciaverify_V2_Entity.class);
		return entity;
	}

}
