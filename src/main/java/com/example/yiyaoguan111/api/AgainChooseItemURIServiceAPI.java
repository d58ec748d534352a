/*
 * Targets the router's againChooseItemURIService method with the caller's name-value parameters
 * and maps the JSON reply onto an AgainChooseItemURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.AgainChooseItemURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AgainChooseItemURIServiceAPI extends BaseAPI {

	public AgainChooseItemURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=againChooseItemURIService");
	}

	@Override
	public AgainChooseItemURIServiceEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// The field types in AgainChooseItemURIServiceEntity must fit the reply's values, or Gson
		// throws an unchecked JsonSyntaxException.
		AgainChooseItemURIServiceEntity entity = gson.fromJson(jsonObject.toString(), AgainChooseItemURIServiceEntity.class);
		return entity;
	}

}
