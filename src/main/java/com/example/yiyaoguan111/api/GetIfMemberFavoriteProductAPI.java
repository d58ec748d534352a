/*
 * Asks the getIfMemberFavoriteProduct router method whether a product is already a favorite, and
 * decodes the answer into a GetIfMemberFavoriteProductEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetIfMemberFavoriteProductEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：判断商品是否已经收藏
 * 
 */
public class GetIfMemberFavoriteProductAPI extends BaseAPI {

	public GetIfMemberFavoriteProductAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getIfMemberFavoriteProduct");
	}

	/**
	 * The reply is not interpreted here. The caller reads the result from the returned entity, and
	 * absent fields stay at their defaults.
	 */
	@Override
	public GetIfMemberFavoriteProductEntity handlerResult(JSONObject json) throws JSONException {
		GetIfMemberFavoriteProductEntity gfp = new Gson().fromJson(json.toString(),
				GetIfMemberFavoriteProductEntity.class);
		return gfp;
	}

}
