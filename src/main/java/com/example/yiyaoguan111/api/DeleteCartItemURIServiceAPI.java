/*
 * Sends the caller's name-value pairs to the deleteCartItemURIService router method and maps the
 * reply onto a DeleteCartItemURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.DeleteCartItemURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除购物车中服务接口
 */
public class DeleteCartItemURIServiceAPI extends BaseAPI {

	public DeleteCartItemURIServiceAPI(Context context,
			List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=deleteCartItemURIService");
	}

	/**
	 * The JSONObject is turned back into text because Gson parses strings. Entity fields absent
	 * from the reply keep their Java defaults, null or zero.
	 */
	@Override
	public DeleteCartItemURIServiceEntity handlerResult(JSONObject json)
			throws JSONException {
		DeleteCartItemURIServiceEntity vcase = new Gson().fromJson(
				json.toString(), DeleteCartItemURIServiceEntity.class);
		return vcase;
	}

}
