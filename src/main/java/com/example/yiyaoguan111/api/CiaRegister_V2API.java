/*
 * Targets the router's ciaregister-V2 method with the caller's name-value parameters and maps the
 * JSON reply onto a CiaRegister_V2_Entity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.CiaRegister_V2_Entity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CiaRegister_V2API extends BaseAPI {

	public CiaRegister_V2API(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The lower-case ciaregister-V2 value differs in case from the class name, and the router
		// receives it exactly as written.
		this.setMethod("http://router.drugstore.example/sltRouter?method=ciaregister-V2");
	}

	@Override
	public CiaRegister_V2_Entity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		CiaRegister_V2_Entity entity = gson.fromJson(jsonObject.toString(), CiaRegister_V2_Entity.class);
		return entity;
	}

}
