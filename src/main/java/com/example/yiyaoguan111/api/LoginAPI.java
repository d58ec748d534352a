/*
 * Sends the login request to the router's login method and decodes the reply into a LoginEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.LoginEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAPI extends BaseAPI {

	public LoginAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=login");
	}

	@Override
	public LoginEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Fields the reply omits keep their defaults, and no result code is checked here.
		    LoginEntity entity =  gson.fromJson(jsonObject.toString(), LoginEntity.class);
		    return   entity;
	}
}
