/*
 * Asks the GetCartSumURIService router method for the cart item count using the given parameters,
 * and decodes the result into a GetCartSumURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetCartSumURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：查询购物车商品数量接口
 * 
 */
public class GetCartSumURIServiceAPI extends BaseAPI {

	public GetCartSumURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=GetCartSumURIService");
	}

	/**
	 * The count is not computed here. It is whatever value the parsed entity holds from the reply.
	 */
	@Override
	public GetCartSumURIServiceEntity handlerResult(JSONObject json) throws JSONException {
		GetCartSumURIServiceEntity gcs = new Gson().fromJson(json.toString(),
				GetCartSumURIServiceEntity.class);
		return gcs;
	}

}
