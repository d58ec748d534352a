package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.ReceiverUporAddEntity;
import com.example.yiyaoguan111.service.ReceiverUporAddService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class ReceiverUporAddModel extends Model{
	
	ReceiverUporAddService receiverUporAddService;
	
	public ReceiverUporAddModel(Context context){
		this.context = context;
		this.receiverUporAddService = new ReceiverUporAddService(context);
	}

	/**
	 * 新增或修改收货地址，失败时为null
	 */
	public ReceiverUporAddEntity RequestGetBrandProductInfo(String sessionId, String consignee, String phone, String areaId, String address, String zipCode, String isDefault, String receiverId){
		return this.receiverUporAddService.getReceiverUporAdd(sessionId, consignee, phone, areaId, address, zipCode, isDefault, receiverId);
	}

}
