package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.Prescription_V2_Entity;
import com.example.yiyaoguan111.service.Prescription_V2_Service;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class Prescription_V2_Model extends Model{
	
	Prescription_V2_Service prescription_V2_Service;
	
	public Prescription_V2_Model(Context context){
		this.context = context;
		this.prescription_V2_Service = new Prescription_V2_Service(context);
	}

	/**
	 * 处方列表（分页），失败时为null
	 */
	public Prescription_V2_Entity RequestPrescription_V2_EntityInfo(String sessionid, String pageNo, String pageSize){
		return this.prescription_V2_Service.getPrescription_V2_Entity(sessionid, pageNo, pageSize);
	}

}
