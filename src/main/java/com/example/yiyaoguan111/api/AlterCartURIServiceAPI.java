/*
 * Targets the router's AlterCartURIService method with the caller's name-value parameters and
 * rebuilds the JSON reply as an AlterCartURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AlterCartURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AlterCartURIServiceAPI extends BaseAPI {

	public AlterCartURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The context and parameter list are handed to BaseAPI before the endpoint is set on this
		// instance.
		this.setMethod("http://router.drugstore.example/sltRouter?method=AlterCartURIService");
	
	}

	@Override
	public AlterCartURIServiceEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		AlterCartURIServiceEntity cartURIServiceEntity = gson.fromJson(jsonObject.toString(),
				AlterCartURIServiceEntity.class);
		return cartURIServiceEntity;
	}

}
