package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderPayServiceEntity;
import com.example.yiyaoguan111.service.OrderPayServiceService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class OrderPayServiceModel extends Model{
	
	OrderPayServiceService orderPayServiceService;
	
	public OrderPayServiceModel(Context context){
		this.context = context;
		this.orderPayServiceService = new OrderPayServiceService(context);
	}

	/**
	 * 订单支付，失败时为null
	 */
	public OrderPayServiceEntity RequestGetPromotionProductPageInfo(String sessionId, String orderId, String paymentmethodId, String paymentPluginId){
		return this.orderPayServiceService.getOrderPayService(sessionId, orderId, paymentmethodId, paymentPluginId);
	}

}
