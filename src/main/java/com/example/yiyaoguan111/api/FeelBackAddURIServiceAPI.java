/*
 * Sends feedback parameters to the FeelBackAddURIService router method, logs the raw reply with
 * the calling context's class name, then parses it into a FeelBackAddURIServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.FeelBackAddURIServiceEntity;
import com.example.yiyaoguan111.util.LOG;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeelBackAddURIServiceAPI extends BaseAPI {
	/**
	 * Fully qualified class name of the Context given at construction; it is used only in the log
	 * line.
	 */
	String name;

	public FeelBackAddURIServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		name = context.getClass().getName();
		setMethod("http://router.pharmacy.example/sltRouter?method=FeelBackAddURIService");
	}

	@Override
	public FeelBackAddURIServiceEntity handlerResult(JSONObject json)
			throws JSONException {
		// The whole response text is logged before parsing, so it is recorded even if Gson then
		// fails.
		LOG.i("意见反馈", json.toString() + "===========" + name);
		FeelBackAddURIServiceEntity feel = new Gson().fromJson(
				json.toString(), FeelBackAddURIServiceEntity.class);
		return feel;
	}

}
