package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.OrderCouponCodeListServiceEntity;
import com.example.yiyaoguan111.service.OrderCouponCodeListServiceService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class OrderCouponCodeListServiceModel extends Model{
	
	OrderCouponCodeListServiceService orderCouponCodeListServiceService;
	
	public OrderCouponCodeListServiceModel(Context context){
		this.context = context;
		this.orderCouponCodeListServiceService = new OrderCouponCodeListServiceService(context);
	}

	/**
	 * 下单时可用的优惠券，失败时为null
	 */
	public OrderCouponCodeListServiceEntity RequestOrderCouponCodeListService(String sessionId, String receiverId, String paymentMethodId){
		return this.orderCouponCodeListServiceService.getOrderCouponCodeListService(sessionId, receiverId, paymentMethodId);
	}

}
