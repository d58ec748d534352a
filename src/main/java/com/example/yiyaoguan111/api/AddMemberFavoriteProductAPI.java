/*
 * Targets the router's addMemberFavoriteProduct method with the caller's name-value parameters and
 * converts the JSON reply into an AddMemberFavoriteProductEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddMemberFavoriteProductEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberFavoriteProductAPI extends BaseAPI {

	public AddMemberFavoriteProductAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The method query value in this URL selects the router operation, while the context and
		// parameters go straight to BaseAPI.
		this.setMethod("http://router.drugstore.example/sltRouter?method=addMemberFavoriteProduct");
	}

	@Override
	public AddMemberFavoriteProductEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		AddMemberFavoriteProductEntity entity = gson.fromJson(jsonObject.toString(), AddMemberFavoriteProductEntity.class);
		return entity;
	}

}
