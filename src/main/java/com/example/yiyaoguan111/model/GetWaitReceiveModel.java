package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetWaitReceiveEntity;
import com.example.yiyaoguan111.service.GetWaitReceiveService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class GetWaitReceiveModel extends Model{
	
	GetWaitReceiveService getWaitReceiveService;
	
	public GetWaitReceiveModel(Context context){
		this.context = context;
		this.getWaitReceiveService = new GetWaitReceiveService(context);
	}

	/**
	 * 待收货订单（分页），失败时为null
	 */
	public GetWaitReceiveEntity RequestFindPwdInfo(String sessionId, String pageNo, String pageSize){
		return this.getWaitReceiveService.getGetWaitReceive(sessionId, pageNo, pageSize);
	}

}
