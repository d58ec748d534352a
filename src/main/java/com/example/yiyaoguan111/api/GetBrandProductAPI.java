/*
 * Requests a brand's products from the getBrandProduct router method and parses the JSON reply
 * into a GetBrandProductEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetBrandProductEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：获取品牌商品
 */
public class GetBrandProductAPI extends BaseAPI {

	public GetBrandProductAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getBrandProduct");
	}

	/**
	 * Returns whatever Gson produced. An empty reply object such as {} gives an entity whose
	 * fields all keep their defaults.
	 */
	@Override
	public GetBrandProductEntity handlerResult(JSONObject json) throws JSONException {
		GetBrandProductEntity gbp = new Gson().fromJson(json.toString(),
				GetBrandProductEntity.class);
		return gbp;
	}

}
