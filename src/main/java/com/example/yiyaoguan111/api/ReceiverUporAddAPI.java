/*
 * Sets up the receiverUporAdd router call for BaseAPI with the caller's parameters and turns each
 * JSON reply into a ReceiverUporAddEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.ReceiverUporAddEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverUporAddAPI extends BaseAPI {

	public ReceiverUporAddAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=receiverUporAdd");
	}

	@Override
	public ReceiverUporAddEntity handlerResult(JSONObject obj)
			throws JSONException {
		Gson gson = new Gson();
		// Gson fills the entity's fields from the response text, and JSON keys with no matching
		// field are skipped without error.
		return gson.fromJson(obj.toString(), ReceiverUporAddEntity.class);
	}

}
