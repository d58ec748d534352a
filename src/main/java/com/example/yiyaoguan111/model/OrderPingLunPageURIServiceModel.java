package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderPingLunPageURIServiceEntity;
import com.example.yiyaoguan111.service.OrderPingLunPageURIServiceService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class OrderPingLunPageURIServiceModel extends Model{
	
	OrderPingLunPageURIServiceService orderPingLunPageURIServiceService;
	
	public OrderPingLunPageURIServiceModel(Context context){
		this.context = context;
		this.orderPingLunPageURIServiceService = new OrderPingLunPageURIServiceService(context);
	}

	/**
	 * 订单中待评论的商品，失败时为null
	 */
	public OrderPingLunPageURIServiceEntity RequestOrderPingLunPageURIServiceInfo(String order_id){
		return this.orderPingLunPageURIServiceService.getOrderPingLunPageURIService(order_id);
	}

}
