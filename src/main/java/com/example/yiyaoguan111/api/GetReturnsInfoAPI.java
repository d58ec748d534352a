/*
 * Queries the router's getReturnsInfo method and decodes the JSON reply into a
 * GetReturnsInfoEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetReturnsInfoEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReturnsInfoAPI extends BaseAPI {

	public GetReturnsInfoAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=getReturnsInfo");
	}

	@Override
	public GetReturnsInfoEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Absent keys in the reply leave the matching entity fields null or zero instead of
		    // raising an error.
		    GetReturnsInfoEntity entity =  gson.fromJson(jsonObject.toString(), GetReturnsInfoEntity.class);
		    return   entity;
	}
}
