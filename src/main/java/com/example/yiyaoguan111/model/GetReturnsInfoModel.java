package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetReturnsInfoEntity;
import com.example.yiyaoguan111.service.GetReturnsInfoService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class GetReturnsInfoModel extends Model{
	
	GetReturnsInfoService getReturnsInfoService;
	
	public GetReturnsInfoModel(Context context){
		this.context = context;
		this.getReturnsInfoService = new GetReturnsInfoService(context);
	}

	/**
	 * 退换货详情，失败时为null
	 */
	public GetReturnsInfoEntity RequestGetReturnsInfoInfo(String sessionId, String orderId, String retuId){
		return this.getReturnsInfoService.getGetReturnsInfo(sessionId, orderId, retuId);
	}

}
