package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderConfirmEntity;
import com.example.yiyaoguan111.service.OrderConfirmService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class OrderConfirmModel extends Model{
	
	OrderConfirmService orderConfirmService;
	
	public OrderConfirmModel(Context context){
		this.context = context;
		this.orderConfirmService = new OrderConfirmService(context);
	}

	/**
	 * 确认收货，失败时为null
	 */
	public OrderConfirmEntity RequestOrderConfirm(String sessionId, String orderId){
		return this.orderConfirmService.getOrderConfirm(sessionId, orderId);
	}

}
