/*
 * Calls the cdeliveryListURLService-V2 router method with the caller's parameters and returns the
 * reply parsed as a CdeliveryListURLServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.CdeliveryListURLServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class name ends in "EntityAPI", but it is a BaseAPI subclass like the others, and its result
 * type is CdeliveryListURLServiceEntity.
 */
public class GetCdeliveryListURLServiceEntityAPI extends BaseAPI {

	public GetCdeliveryListURLServiceEntityAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=cdeliveryListURLService-V2");
	}

	@Override
	public CdeliveryListURLServiceEntity handlerResult(JSONObject json) throws JSONException {
		CdeliveryListURLServiceEntity gcp = new Gson().fromJson(json.toString(),
				CdeliveryListURLServiceEntity.class);
		return gcp;
	}

}
