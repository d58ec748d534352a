/*
 * Thin model that hands a session id and an order serial number to UpOrderService and returns the
 * UpOrderEntity it gets back without change.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.UpOrderEntity;
import com.example.yiyaoguan111.service.UpOrderService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class UpOrderModel extends  Model{
	
	UpOrderService upOrderService;
	
	public UpOrderModel(Context context){
		this.context = context;
		this.upOrderService = new UpOrderService(context);
	}
	
	public UpOrderEntity RequestUpOrderInfo(String sessionId, String ordersn){
		return this.upOrderService.getUpOrder(sessionId, ordersn) ;
	}

}
