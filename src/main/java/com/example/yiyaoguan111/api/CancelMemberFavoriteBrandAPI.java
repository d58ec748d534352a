/*
 * Targets the router's cancelMemberFavoriteBrand method with the caller's name-value parameters
 * and maps the JSON reply onto a CancelMemberFavoriteBrandEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.CancelMemberFavoriteBrandEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelMemberFavoriteBrandAPI extends BaseAPI {

	public CancelMemberFavoriteBrandAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=cancelMemberFavoriteBrand");
	}

	@Override
	public CancelMemberFavoriteBrandEntity handlerResult(JSONObject jsonObject)
			throws JSONException {

		Gson gson = new Gson();
		// A reply whose values don't fit the entity's field types makes Gson throw an unchecked
		// JsonSyntaxException, not the declared JSONException.
		CancelMemberFavoriteBrandEntity entity = gson.fromJson(jsonObject.toString(),
				CancelMemberFavoriteBrandEntity.class);
		return entity;
	}

}
