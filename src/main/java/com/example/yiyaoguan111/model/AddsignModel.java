/*
 * Holds an AddsignService made from the context and forwards a session id to it, returning the
 * entity it produces.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddsignEntity;
import com.example.yiyaoguan111.service.AddsignService;

public class AddsignModel extends  Model {
	public AddsignModel(Context context){
		this.context=context;
		addsignService=new AddsignService(context);
	}

	AddsignService addsignService;
public AddsignEntity RequestAddsignInfo(String sessionid){
	return  addsignService.getAddsign(sessionid);
}
}
