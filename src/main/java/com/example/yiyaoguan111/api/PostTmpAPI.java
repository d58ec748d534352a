/*
 * Points BaseAPI at the posttmp.php route with the caller's parameters, while handlerResult builds
 * no entity and returns null for every response.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PostTmpAPI extends BaseAPI {

	public PostTmpAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?/api/posttmp.php");
	}

	@Override
	public Object handlerResult(JSONObject obj) throws JSONException {
		return null;
	}

}
