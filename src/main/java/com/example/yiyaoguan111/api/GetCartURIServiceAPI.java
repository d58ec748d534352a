/*
 * Loads the cart contents through the GetCartURIService router method and maps the JSON onto a
 * GetCartURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetCartURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：查询购物车
 * 
 */
public class GetCartURIServiceAPI extends BaseAPI {

	public GetCartURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=GetCartURIService");
	}

	/**
	 * The JSONObject is serialized to text first, because Gson reads strings rather than org.json
	 * objects.
	 */
	@Override
	public GetCartURIServiceEntity handlerResult(JSONObject json) throws JSONException {
		GetCartURIServiceEntity gc = new Gson().fromJson(json.toString(),
				GetCartURIServiceEntity.class);
		return gc;
	}

}
