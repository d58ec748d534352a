/*
 * Targets the router's batch-del-V2 method with the caller's name-value parameters and maps the
 * JSON reply onto a Batch_del_V2_Entity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.Batch_del_V2_Entity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Batch_del_V2_API extends BaseAPI {

	public Batch_del_V2_API(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=batch-del-V2");
	}

	@Override
	public Batch_del_V2_Entity handlerResult(JSONObject jsonObject) throws JSONException {
		Gson gson = new Gson();
		// Gson fills Batch_del_V2_Entity by field name, and JSON keys without a matching field are
		// ignored.
		Batch_del_V2_Entity entity = gson.fromJson(jsonObject.toString(), Batch_del_V2_Entity.class);
		return entity;
	}

}
