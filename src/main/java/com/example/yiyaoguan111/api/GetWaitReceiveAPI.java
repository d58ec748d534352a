/*
 * Calls getWaitReceive on the router and decodes the JSON reply into a GetWaitReceiveEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetWaitReceiveEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWaitReceiveAPI extends BaseAPI {

	public GetWaitReceiveAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=getWaitReceive");
	}

	@Override
	public GetWaitReceiveEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Any reply key without a matching entity field is skipped, and missing ones leave
		    // defaults; no status value is checked here.
		    GetWaitReceiveEntity entity =  gson.fromJson(jsonObject.toString(), GetWaitReceiveEntity.class);
		    return   entity;
	}
}
