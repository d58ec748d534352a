/*
 * Calls the gethomepageactivity-V2 router method and returns the reply parsed into a
 * GetHomePageActivityEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetHomePageActivityEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：首页活动
 * 
 */
public class GetHomePageActivityAPI extends BaseAPI {

	public GetHomePageActivityAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=gethomepageactivity-V2");
	}

	/**
	 * Unlike GetHealthCategoryAPI, this applies no caching. Every call returns the entity parsed
	 * from the current reply.
	 */
	@Override
	public GetHomePageActivityEntity handlerResult(JSONObject json) throws JSONException {
		GetHomePageActivityEntity ghpai = new Gson().fromJson(json.toString(),
				GetHomePageActivityEntity.class);
		return ghpai;
	}

}
