/*
 * Targets the router's AddCartURIService method with the caller's name-value parameters and
 * rebuilds the JSON reply as an AddCartURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddCartURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCartURIServiceAPI extends BaseAPI {

	public AddCartURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The endpoint is set on this instance only after BaseAPI has taken the context and the
		// parameter list.
		this.setMethod("http://router.drugstore.example/sltRouter?method=AddCartURIService");
	
	}

	@Override
	public AddCartURIServiceEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		AddCartURIServiceEntity cartURIServiceEntity = gson.fromJson(jsonObject.toString(),
				AddCartURIServiceEntity.class);
		return cartURIServiceEntity;
	}

}
