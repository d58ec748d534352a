package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetUserAreaEntity;
import com.example.yiyaoguan111.service.GetUserAreaService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class GetUserAreaModel extends Model{
	
	GetUserAreaService getUserAreaService;
	
	public GetUserAreaModel(Context context){
		this.context = context;
		this.getUserAreaService = new GetUserAreaService(context);
	}

	/**
	 * 收货地址列表，失败时为null
	 */
	public GetUserAreaEntity RequestGetUserAreaInfo(String sessionId){
		return this.getUserAreaService.getGetUserArea(sessionId);
	}

}
