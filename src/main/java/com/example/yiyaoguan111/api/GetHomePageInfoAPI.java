/*
 * Requests home page information from the gethomepageinfo-V3 router method and decodes it into a
 * GetHomePageInfoEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetHomePageInfoEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：首页信息
 * 
 */
public class GetHomePageInfoAPI extends BaseAPI {

	public GetHomePageInfoAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// This endpoint carries a -V3 suffix while the home activity call uses -V2, so each
		// version string is set separately.
		setMethod("http://router.pharmacy.example/sltRouter?method=gethomepageinfo-V3");
	}

	@Override
	public GetHomePageInfoEntity handlerResult(JSONObject json) throws JSONException {
		GetHomePageInfoEntity ghpi = new Gson().fromJson(json.toString(),
				GetHomePageInfoEntity.class);
		return ghpi;
	}

}
