/*
 * Requests the prescription-detail-V2 router method with the given parameters and converts the
 * reply into a DetailPrescription_V2_Entity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.DetailPrescription_V2_Entity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：查看处方单详细信息
 */
public class DetailPrescription_V2_API extends BaseAPI {

	
	public DetailPrescription_V2_API(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The "-V2" suffix is part of the method name sent to the router, so removing it names a
		// different method.
		setMethod("http://router.pharmacy.example/sltRouter?method=detailPrescription-V2");
	}

	@Override
	public DetailPrescription_V2_Entity handlerResult(JSONObject json)
			throws JSONException {
		DetailPrescription_V2_Entity vcase = new Gson().fromJson(json.toString(),
				DetailPrescription_V2_Entity.class);
		return vcase;
	}

}
