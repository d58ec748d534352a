/*
 * Targets the router's delPrescription-V2 method with the caller's name-value parameters and maps
 * the JSON reply onto a DelPrescription_V2_Entity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.DelPrescription_V2_Entity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DelPrescription_V2_API extends BaseAPI {

	public DelPrescription_V2_API(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The hyphenated V2 suffix is part of the method value sent to the router, so it must stay
		// exactly as written.
		this.setMethod("http://router.drugstore.example/sltRouter?method=delPrescription-V2");
	}

	@Override
	public DelPrescription_V2_Entity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		DelPrescription_V2_Entity entity = gson.fromJson(jsonObject.toString(), DelPrescription_V2_Entity.class);
		return entity;
	}

}
