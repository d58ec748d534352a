/*
 * Sends search parameters to the fullSearch router method and maps the JSON result onto a
 * FullSearchEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.FullSearchEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：搜索接口
 */
public class FullSearchAPI extends BaseAPI {

	public FullSearchAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=fullSearch");
	}

	/**
	 * A new Gson instance is created on each call, so the parser carries no configuration or state
	 * from one search to the next.
	 */
	@Override
	public FullSearchEntity handlerResult(JSONObject json) throws JSONException {
		FullSearchEntity fse = new Gson().fromJson(json.toString(),
				FullSearchEntity.class);
		return fse;
	}

}
