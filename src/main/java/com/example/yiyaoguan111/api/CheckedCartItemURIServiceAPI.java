/*
 * Targets the router's checkedCartItemURIService method with the caller's name-value parameters
 * and maps the JSON reply onto a CheckedCartItemURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.CheckedCartItemURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选中列表状态服务	
 *
 */
public class CheckedCartItemURIServiceAPI extends BaseAPI {

	public CheckedCartItemURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod("http://router.drugstore.example/sltRouter?method=checkedCartItemURIService");
	
	}

	@Override
	public CheckedCartItemURIServiceEntity handlerResult(JSONObject jsonObject)
			throws JSONException {
		Gson gson = new Gson();
		// Gson reads the reply after it is serialized back to text and fills
		// CheckedCartItemURIServiceEntity fields by matching key names, dropping keys that have no
		// matching field.
		CheckedCartItemURIServiceEntity cartURIServiceEntity = gson.fromJson(jsonObject.toString(),
				CheckedCartItemURIServiceEntity.class);
		return cartURIServiceEntity;
	}

}
