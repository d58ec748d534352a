/*
 * Retrieves coupons through the getCouponService router method and decodes the JSON response into
 * a GetCouponServiceEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetCouponServiceEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的优惠券
 */
public class GetCouponServiceAPI extends BaseAPI {

	public GetCouponServiceAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=getCouponService");
	}

	/**
	 * Coupon data is neither filtered nor cached here; the caller gets the entity exactly as Gson
	 * mapped it.
	 */
	@Override
	public GetCouponServiceEntity handlerResult(JSONObject json) throws JSONException {
		GetCouponServiceEntity gcs = new Gson().fromJson(json.toString(),
				GetCouponServiceEntity.class);
		return gcs;
	}

}
