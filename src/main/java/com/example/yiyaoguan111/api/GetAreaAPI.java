/*
 * Calls the getAddress router method with only the caller's parameters and returns the reply as
 * the GetAddress type it shares with GetAddressAPI.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetAddress;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询地区列表
 */
public class GetAreaAPI extends BaseAPI {

	public GetAreaAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// This is the same method as GetAddressAPI, but without the areaId=1 query parameter that
		// class adds.
		setMethod("http://router.pharmacy.example/sltRouter?method=getAddress");
	}

	@Override
	public GetAddress handlerResult(JSONObject json) throws JSONException {
		GetAddress ga = new Gson().fromJson(json.toString(),
				GetAddress.class);
		return ga;
	}

}
