package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GoodListEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodListAPI extends BaseAPI {

	public GoodListAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?/ecshop/api/goodList.php");
	}

	@Override
	public GoodListEntity handlerResult(JSONObject jsonObject) throws JSONException {
		    Gson gson = new Gson();  
		    GoodListEntity entity =  gson.fromJson(jsonObject.toString(), GoodListEntity.class);
		    return   entity;
	}
}
