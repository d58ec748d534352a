/*
 * Retrieves review content from the GetPingLunAjaxURIService router method and parses the JSON
 * reply into a GetPingLunAjaxURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetPingLunAjaxURIServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：获取评论内容
 * 
 */
public class GetPingLunAjaxURIServiceAPI extends BaseAPI {

	public GetPingLunAjaxURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=GetPingLunAjaxURIService");
	}

	/**
	 * A new Gson parser is built on each call. The JSONObject is serialized to text before
	 * decoding, since Gson reads strings.
	 */
	@Override
	public GetPingLunAjaxURIServiceEntity handlerResult(JSONObject json) throws JSONException {
		GetPingLunAjaxURIServiceEntity gpl = new Gson().fromJson(json.toString(),
				GetPingLunAjaxURIServiceEntity.class);
		return gpl;
	}

}
