/*
 * Fetches orders through the getAllOrder router method and decodes the reply into a
 * GetAllOrderEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetAllOrderEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：我的订单
 * 
 */
public class GetAllOrderAPI extends BaseAPI {

	public GetAllOrderAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getAllOrder");
	}

	/**
	 * The response is parsed in one step. No fields are checked or cached before it is returned.
	 */
	@Override
	public GetAllOrderEntity handlerResult(JSONObject json) throws JSONException {
		GetAllOrderEntity golist = new Gson().fromJson(json.toString(),
				GetAllOrderEntity.class);
		return golist;
	}

}
