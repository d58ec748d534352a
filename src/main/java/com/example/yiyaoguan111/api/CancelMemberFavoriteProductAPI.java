/*
 * Targets the router's cancelMemberFavoriteProduct method with the caller's name-value parameters
 * and maps the JSON reply onto a CancelMemberFavoriteProductEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.CancelMemberFavoriteProductEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelMemberFavoriteProductAPI extends BaseAPI {

	public CancelMemberFavoriteProductAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=cancelMemberFavoriteProduct");
	}

	@Override
	public CancelMemberFavoriteProductEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// Absent keys leave entity fields at their defaults, so callers must check for null on any
		// field the reply may omit.
		CancelMemberFavoriteProductEntity entity = gson.fromJson(jsonObject.toString(), CancelMemberFavoriteProductEntity.class);
		return entity;
	}

}
