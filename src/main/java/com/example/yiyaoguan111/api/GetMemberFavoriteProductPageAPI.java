/*
 * Requests a page of favorite products from the getMemberFavoriteProductPage router method and
 * decodes it into a GetMemberFavoriteProductPageEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetMemberFavoriteProductPageEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：获取商品收藏列表
 * 
 */
public class GetMemberFavoriteProductPageAPI extends BaseAPI {

	public GetMemberFavoriteProductPageAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getMemberFavoriteProductPage");
	}

	/**
	 * Each call parses only the page in this reply. Earlier pages are not merged, so the caller
	 * must append results itself.
	 */
	@Override
	public GetMemberFavoriteProductPageEntity handlerResult(JSONObject json) throws JSONException {
		GetMemberFavoriteProductPageEntity gmfp = new Gson().fromJson(json.toString(),
				GetMemberFavoriteProductPageEntity.class);
		return gmfp;
	}

}
