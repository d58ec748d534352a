/*
 * Targets the router's addOrderService method with the caller's name-value parameters and maps the
 * JSON reply onto an AddOrderServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddOrderServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderServiceAPI extends BaseAPI {

	public AddOrderServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=addOrderService");
	}

	@Override
	public AddOrderServiceEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// A reply value that does not fit a field's type makes Gson throw an unchecked
		// JsonSyntaxException, which passes up beside the declared JSONException.
		AddOrderServiceEntity entity = gson.fromJson(jsonObject.toString(), AddOrderServiceEntity.class);
		return entity;
	}

}
