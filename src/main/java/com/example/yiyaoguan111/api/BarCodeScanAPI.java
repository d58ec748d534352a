/*
 * Targets the router's barCodeScan-V2 method with the caller's name-value parameters and maps the
 * JSON reply onto a BarCodeScanEntity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.entity.BarCodeScanEntity;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BarCodeScanAPI extends BaseAPI {

	public BarCodeScanAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		// The class name has no V2, yet the URL asks for the V2 method, and the URL decides which
		// one runs.
		this.setMethod("http://router.drugstore.example/sltRouter?method=barCodeScan-V2");
	}

	@Override
	public BarCodeScanEntity handlerResult(JSONObject jsonObject) throws JSONException {
		Gson gson = new Gson();
		BarCodeScanEntity entity = gson.fromJson(jsonObject.toString(), BarCodeScanEntity.class);
		return entity;
	}

}
