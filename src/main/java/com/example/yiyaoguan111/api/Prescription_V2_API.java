/*
 * Binds the prescription-V2 router method to BaseAPI with the given parameters and parses each
 * JSON reply into a Prescription_V2_Entity through Gson.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.Prescription_V2_Entity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Prescription_V2_API extends BaseAPI {

	public Prescription_V2_API(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=prescription-V2");
	}

	@Override
	public Prescription_V2_Entity handlerResult(JSONObject obj)
			throws JSONException {
		Gson gson = new Gson();
		// A new Gson is built on each call, so no parser state is shared between responses; the
		// JSON object is fed in as text.
		return gson.fromJson(obj.toString(), Prescription_V2_Entity.class);
	}

}
