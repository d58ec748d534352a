/*
 * Requests a page of favorite brands from the getMemberFavoriteBrandPage router method and decodes
 * it into a GetMemberFavoriteBrandPageEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetMemberFavoriteBrandPageEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：获取品牌收藏列表
 * 
 */
public class GetMemberFavoriteBrandPageAPI extends BaseAPI {

	public GetMemberFavoriteBrandPageAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getMemberFavoriteBrandPage");
	}

	/**
	 * Any paging values go out only through the pm list given to the superclass; this method just
	 * parses the page it receives.
	 */
	@Override
	public GetMemberFavoriteBrandPageEntity handlerResult(JSONObject json) throws JSONException {
		GetMemberFavoriteBrandPageEntity gmfb = new Gson().fromJson(json.toString(),
				GetMemberFavoriteBrandPageEntity.class);
		return gmfb;
	}

}
