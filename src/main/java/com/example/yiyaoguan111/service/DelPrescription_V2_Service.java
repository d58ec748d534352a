/*
 * Posts a prescription id and session id through DelPrescription_V2_API and returns the handled
 * DelPrescription_V2_Entity. Unlike the services that add cached client fields, the request holds
 * just these two pairs.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.DelPrescription_V2_API;
import com.example.yiyaoguan111.entity.DelPrescription_V2_Entity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class DelPrescription_V2_Service extends BaseService {

	public DelPrescription_V2_Service(Context context) {
		super(context);
	}
	/**
	 * A false result from doPost or any exception, including a failed cast, ends in a null return.
	 */
	public DelPrescription_V2_Entity getDelPrescription_V2_Entity(String id, String sessionid) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(getValue("id", id));
		nameValuePairs.add(getValue("sessionid", sessionid));
		BaseAPI api = new DelPrescription_V2_API(context, nameValuePairs);
		try {
			if (api.doPost())
				return (DelPrescription_V2_Entity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
