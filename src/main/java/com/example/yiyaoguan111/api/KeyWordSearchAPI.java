/*
 * Runs a keyword search through the router's keyWordSearch method and returns the reply decoded as
 * a KeyWordSearchEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.KeyWordSearchEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyWordSearchAPI extends BaseAPI {

	public KeyWordSearchAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// Request values travel in the parameter list; only the method name is in the URL.
		setMethod("http://router.shop.example/sltRouter?method=keyWordSearch");
	}

	@Override
	public KeyWordSearchEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    KeyWordSearchEntity entity =  gson.fromJson(jsonObject.toString(), KeyWordSearchEntity.class);
		    return   entity;
	}
}
