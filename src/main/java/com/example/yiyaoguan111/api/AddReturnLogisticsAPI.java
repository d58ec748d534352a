/*
 * Targets the router's addReturnLogistics method with the caller's name-value parameters and maps
 * the JSON reply onto an AddReturnLogisticsEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddReturnLogisticsEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddReturnLogisticsAPI extends BaseAPI {

	public AddReturnLogisticsAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=addReturnLogistics");
	}

	@Override
	public AddReturnLogisticsEntity handlerResult(JSONObject jsonObject)
			throws JSONException {

		Gson gson = new Gson();
		// Nested objects in the reply are mapped only as far as AddReturnLogisticsEntity declares
		// fields with matching names and types.
		AddReturnLogisticsEntity entitie = gson.fromJson(jsonObject.toString(),
				AddReturnLogisticsEntity.class);
		return entitie;
	}

}
