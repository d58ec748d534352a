package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetWaitPaymentEntity;
import com.example.yiyaoguan111.service.GetWaitPaymentService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class GetWaitPaymentModel extends Model{
	
	GetWaitPaymentService getWaitPaymentService;
	
	public GetWaitPaymentModel(Context context){
		this.context = context;
		this.getWaitPaymentService = new GetWaitPaymentService(context);
	}

	/**
	 * 待付款订单（分页），失败时为null
	 */
	public GetWaitPaymentEntity RequestFindPwdInfo(String sessionId, String pageNo, String pageSize){
		return this.getWaitPaymentService.getGetWaitPayment(sessionId, pageNo, pageSize);
	}

}
