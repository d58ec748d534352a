/*
 * Submits a prescription with a disease description, a help flag and four image values. The seven
 * caller strings are the only pairs posted: unlike the other services, no cached device fields are
 * read. The handled result of AddPrescription_V2_API is cast to AddPrescription_V2_Entity, with
 * null on a false post or an exception.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddPrescription_V2_API;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.entity.AddPrescription_V2_Entity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class AddPrescription_V2_Service extends BaseService{

	public AddPrescription_V2_Service(Context context) {
		super(context);
	}
	public AddPrescription_V2_Entity getAddPrescription_V2_Entity (
		String diseaseDescrip,String sessionid,String ifhelp,String img1,
		String img2,String img3,String img4){
		
		// Only seven pairs are built, in argument order, so any client field the server needs must
		// be added here by hand.
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(getValue("diseaseDescrip", diseaseDescrip));
		paramList.add(getValue("sessionid", sessionid));
		paramList.add(getValue("ifhelp", ifhelp));
		// The four image values are sent as plain string pairs under img1 to img4, without any
		// check on their content.
		paramList.add(getValue("img1", img1));
		paramList.add(getValue("img2", img2));
		paramList.add(getValue("img3", img3));
		paramList.add(getValue("img4", img4));
		
		BaseAPI baseAPI = new AddPrescription_V2_API(context, paramList);
		try {
			if(baseAPI.doPost()){
				AddPrescription_V2_Entity addPrescription_V2_Entity=(AddPrescription_V2_Entity)baseAPI.getHandleResult();
				return addPrescription_V2_Entity;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
