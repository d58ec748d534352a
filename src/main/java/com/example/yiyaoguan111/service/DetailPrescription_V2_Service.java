/*
 * Requests the details of one prescription by id for a session through DetailPrescription_V2_API
 * and returns the handled DetailPrescription_V2_Entity. Only the id and session pairs are sent,
 * with no cached client fields.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.DetailPrescription_V2_API;
import com.example.yiyaoguan111.entity.DetailPrescription_V2_Entity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class DetailPrescription_V2_Service extends BaseService {

	public DetailPrescription_V2_Service(Context context) {
		super(context);
	}
	public DetailPrescription_V2_Entity getDetailPrescription_V2_Entity(String id, String sessionid) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(getValue("id", id));
		nameValuePairs.add(getValue("sessionid", sessionid));
		BaseAPI api = new DetailPrescription_V2_API(context, nameValuePairs);
		// Failure of doPost or any exception, including a bad cast, yields null.
		try {
			if (api.doPost())
				return (DetailPrescription_V2_Entity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
