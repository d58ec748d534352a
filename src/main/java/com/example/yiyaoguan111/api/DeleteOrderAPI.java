/*
 * Binds the deleteOrder router method to the caller's parameters and decodes the server's JSON
 * answer into a DeleteOrderEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.DeleteOrderEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：删除订单
 */
public class DeleteOrderAPI extends BaseAPI {

	
	public DeleteOrderAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=deleteOrder");
	}

	/**
	 * A field whose JSON type does not fit the entity raises Gson's unchecked JsonSyntaxException,
	 * not the declared JSONException.
	 */
	@Override
	public DeleteOrderEntity handlerResult(JSONObject json)
			throws JSONException {
		DeleteOrderEntity vcase = new Gson().fromJson(json.toString(),
				DeleteOrderEntity.class);
		return vcase;
	}

}
