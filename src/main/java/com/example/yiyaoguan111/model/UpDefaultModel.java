/*
 * Sets a user's default delivery address by passing the session id and area id straight to
 * UpDefaultService.getUpDefault and returning its UpDefaultEntity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.UpDefaultEntity;
import com.example.yiyaoguan111.service.UpDefaultService;

/**
 * 设置默认地址Model
 */
public class UpDefaultModel extends Model{
	
	UpDefaultService getUpDefaultservice;

	public UpDefaultModel(Context context){
		this.context = context;
		this.getUpDefaultservice = new UpDefaultService(context);
	}
	/**
	 * 设置默认地址
	 * @param sessionId 
	 * @param areaId
	 * @return
	 */
	public UpDefaultEntity RequestGetUserAreaInfo(String sessionId, String areaId){
		// Neither id is checked here, so null or empty values reach the service as given.
		return this.getUpDefaultservice.getUpDefault(sessionId,areaId) ;
	}
	
}
