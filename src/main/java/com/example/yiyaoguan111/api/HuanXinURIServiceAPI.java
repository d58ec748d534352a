/*
 * Requests HuanXinURIService from the router and decodes the JSON reply into a
 * HuanXinURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.HuanXinURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HuanXinURIServiceAPI extends BaseAPI {

	public HuanXinURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=HuanXinURIService");
	}

	@Override
	public HuanXinURIServiceEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Gson fills entity fields by matching key names, and unknown keys are ignored.
		    HuanXinURIServiceEntity entity =  gson.fromJson(jsonObject.toString(), HuanXinURIServiceEntity.class);
		    return   entity;
	}
}
