/*
 * Calls the delUserArea router method with the caller's parameter list and turns the JSON reply
 * into a DelUserArea object.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.DelUserArea;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DelUserAreaApi extends BaseAPI{

	public DelUserAreaApi(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=delUserArea");
	}

	/**
	 * Gson fills DelUserArea fields by matching JSON key names; keys with no matching field are
	 * skipped.
	 */
	@Override
	public DelUserArea handlerResult(JSONObject json) throws JSONException {
		DelUserArea du = new Gson()
		.fromJson(json.toString(), DelUserArea.class);
		return du;
	}

}
