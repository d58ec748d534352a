/*
 * Targets the socerList.php route, a path after the query mark and not a method= name, and maps
 * replies onto a SocerListEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.SocerListEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SocerListAPI extends BaseAPI {

	public SocerListAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?/api/socerList.php");
	}

	@Override
	public SocerListEntity handlerResult(JSONObject obj) throws JSONException {
		Gson gson = new Gson();
		// Each call builds a fresh Gson and fills the entity from the reply's text.
		return gson.fromJson(obj.toString(), SocerListEntity.class);
	}

}
