/*
 * Requests getPromotionBrand from the router and maps the JSON reply onto a
 * GetPromotionBrandEntity. The constructor chooses the method URL and handlerResult decodes the
 * reply.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetPromotionBrandEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPromotionBrandAPI extends BaseAPI {

	public GetPromotionBrandAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=getPromotionBrand");
	}

	@Override
	public GetPromotionBrandEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // If the reply's shape conflicts with the entity's field types, Gson throws its own
		    // unchecked exception rather than JSONException.
		    GetPromotionBrandEntity entity =  gson.fromJson(jsonObject.toString(), GetPromotionBrandEntity.class);
		    return   entity;
	}
}
