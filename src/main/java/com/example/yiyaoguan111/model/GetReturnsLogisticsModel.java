package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetReturnsLogisticsEntity;
import com.example.yiyaoguan111.service.GetReturnsLogisticsService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class GetReturnsLogisticsModel extends Model{
	
	GetReturnsLogisticsService getReturnsLogisticsService;
	
	public GetReturnsLogisticsModel(Context context){
		this.context = context;
		this.getReturnsLogisticsService = new GetReturnsLogisticsService(context);
	}

	/**
	 * 退换货的物流信息，失败时为null
	 */
	public GetReturnsLogisticsEntity RequestGetBrandProductInfo(String sessionId, String retuId){
		return this.getReturnsLogisticsService.getDaiPinglunURIService(sessionId, retuId);
	}

}
