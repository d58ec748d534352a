/*
 * Asks the getIfMemberFavoriteBrand router method whether a brand is already a favorite, and
 * decodes the answer into a GetIfMemberFavoriteBrandEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetIfMemberFavoriteBrandEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：判断品牌是否已经收藏
 *
 */
public class GetIfMemberFavoriteBrandAPI extends BaseAPI {

	public GetIfMemberFavoriteBrandAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getIfMemberFavoriteBrand");
	}

	/**
	 * The reply is not interpreted here. The caller reads whatever field holds the answer from the
	 * returned entity.
	 */
	@Override
	public GetIfMemberFavoriteBrandEntity handlerResult(JSONObject json) throws JSONException {
		GetIfMemberFavoriteBrandEntity gfb = new Gson().fromJson(json.toString(),
				GetIfMemberFavoriteBrandEntity.class);
		return gfb;
	}

}
