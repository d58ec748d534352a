/*
 * Queries the memberpoint-V2 router method and decodes the reply into MemberpointEntity_V2, the V2
 * entity that pairs with that method.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.MemberpointEntity_V2;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberpointAPI extends BaseAPI {

	public MemberpointAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=memberpoint-V2");
	}

	@Override
	public MemberpointEntity_V2 handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    // Keys are matched to the entity's fields by name, and unmatched ones are dropped.
		    MemberpointEntity_V2 entity =  gson.fromJson(jsonObject.toString(), MemberpointEntity_V2.class);
		    return   entity;
	}
}
