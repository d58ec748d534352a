/*
 * Calls the findPwd router method with the supplied parameters and returns the reply parsed as a
 * FindPwdEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.FindPwdEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：找回密码
 */
public class FindPwdAPI extends BaseAPI {

	public FindPwdAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=findPwd");
	}

	/**
	 * Gson builds a new FindPwdEntity on each call, so no state is kept between responses.
	 */
	@Override
	public FindPwdEntity handlerResult(JSONObject json) throws JSONException {
		FindPwdEntity vcase = new Gson().fromJson(json.toString(),
				FindPwdEntity.class);
		return vcase;
	}

}
