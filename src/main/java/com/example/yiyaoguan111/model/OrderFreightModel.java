package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderFreightEntity;
import com.example.yiyaoguan111.service.OrderFreightService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class OrderFreightModel extends Model{
	
	OrderFreightService orderFreightService;
	
	public OrderFreightModel(Context context){
		this.context = context;
		this.orderFreightService = new OrderFreightService(context);
	}

	/**
	 * 订单运费，失败时为null
	 */
	public OrderFreightEntity RequestOrderFreightEntity(String sessionId, String orderId, String paymentmethodId){
		return this.orderFreightService.getOrderFreight(sessionId, orderId, paymentmethodId);
	}

}
