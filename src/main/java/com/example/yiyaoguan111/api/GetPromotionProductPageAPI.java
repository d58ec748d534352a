/*
 * Requests a page of promotion products through getPromotionProductPage and decodes the reply into
 * a GetPromotionProductPageEntity. Getpromotionproductpage_V2_API decodes into the same entity
 * from its V2 method.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetPromotionProductPageEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPromotionProductPageAPI extends BaseAPI {

	public GetPromotionProductPageAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.shop.example/sltRouter?method=getPromotionProductPage");
	}

	@Override
	public GetPromotionProductPageEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		    Gson gson = new Gson();  
		    // Fields are filled by name from the reply, so any key the entity lacks is ignored.
		    GetPromotionProductPageEntity entity =  gson.fromJson(jsonObject.toString(), GetPromotionProductPageEntity.class);
		    return   entity;
	}
}
