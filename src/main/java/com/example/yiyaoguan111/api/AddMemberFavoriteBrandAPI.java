/*
 * Targets the router's addMemberFavoriteBrand method with the caller's name-value parameters and
 * returns the reply as an AddMemberFavoriteBrandEntity built by Gson.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddMemberFavoriteBrandEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberFavoriteBrandAPI extends BaseAPI {

	public AddMemberFavoriteBrandAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=addMemberFavoriteBrand");
	}

	@Override
	public AddMemberFavoriteBrandEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// Keys absent from the reply leave the matching entity fields at their Java defaults, null
		// for objects and zero for numbers.
		AddMemberFavoriteBrandEntity entity = gson.fromJson(jsonObject.toString(), AddMemberFavoriteBrandEntity.class);
		return entity;
	}

}
