/*
 * Fetches one page of prescription data for a session and returns it as a Prescription_V2_Entity
 * through Prescription_V2_API.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.Prescription_V2_API;
import com.example.yiyaoguan111.entity.Prescription_V2_Entity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Prescription_V2_Service extends BaseService {



	public Prescription_V2_Service(Context context) {
		super(context);
	}
	

	/**
	 * Only sessionid, pageNo and pageSize are sent, with none of the cached client fields the
	 * other services add. Page values travel as strings, so the caller formats them. A false
	 * doPost or any caught exception gives null.
	 */
	public Prescription_V2_Entity getPrescription_V2_Entity(String sessionid,String pageNo,String pageSize) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("sessionid", sessionid));
		params.add(getValue("pageNo", pageNo));
		params.add(getValue("pageSize", pageSize));
		BaseAPI api = new Prescription_V2_API(context, params);
		try {
			if (api.doPost()) {
				return (Prescription_V2_Entity) api.getHandleResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
