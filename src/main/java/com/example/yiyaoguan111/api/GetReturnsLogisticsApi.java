/*
 * Calls getReturnsLogistics on the router and returns the reply as a GetReturnsLogisticsEntity
 * decoded by Gson. The parameters passed in go straight to the superclass constructor.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetReturnsLogisticsEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReturnsLogisticsApi extends BaseAPI {

	public GetReturnsLogisticsApi(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=getReturnsLogistics");
	}

	@Override
	public GetReturnsLogisticsEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // The whole reply object, not a nested member, is mapped onto the entity.
		    GetReturnsLogisticsEntity entity =  gson.fromJson(jsonObject.toString(), GetReturnsLogisticsEntity.class);
		    return   entity;
	}
}
