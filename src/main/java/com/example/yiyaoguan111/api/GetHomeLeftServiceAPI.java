/*
 * Fetches navigation data from the getUpAndDownNav-V2 router method and maps it onto a
 * GetHomeLeftServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetHomeLeftServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：上下导航
 * 
 */
public class GetHomeLeftServiceAPI extends BaseAPI {

	public GetHomeLeftServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The router method name does not match this class name, so search for the endpoint by
		// this string, not by the class.
		setMethod("http://router.pharmacy.example/sltRouter?method=getUpAndDownNav-V2");
	}

	@Override
	public GetHomeLeftServiceEntity handlerResult(JSONObject json) throws JSONException {
		GetHomeLeftServiceEntity vcase = new Gson().fromJson(json.toString(),
				GetHomeLeftServiceEntity.class);
		return vcase;
	}

}
