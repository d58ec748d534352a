/*
 * Fetches one good's details by id and decodes the reply into a GoodEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GoodEntity;
import com.example.yiyaoguan111.params.GoodInfoParams;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodInfoAPI extends BaseAPI {

	public GoodInfoAPI(Context context, GoodInfoParams pm) {
		super(context, pm);
		// The id is read from pm once and concatenated into a fixed string, so a pm with id 42
		// gives a URL ending "goods.php?id=42" and a later change to pm does not change it.
		setMethod("http://router.shop.example/sltRouter?/ecshop/api/goods.php?id="
				+ pm.getId());
	}

	@Override
	public GoodEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    GoodEntity entity =  gson.fromJson(jsonObject.toString(), GoodEntity.class);
		    return   entity;
	}
}
