package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.SignSuccessEntity;
import com.example.yiyaoguan111.service.SignSuccessService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class SignSuccessModel extends Model{
	
	SignSuccessService signSuccessService;
	
	public SignSuccessModel(Context context){
		this.context = context;
		this.signSuccessService = new SignSuccessService(context);
	}

	/**
	 * 签到成功后的推荐商品，失败时为null
	 */
	public SignSuccessEntity RequestSignSuccessEntity(String sessionId){
		return this.signSuccessService.getSignSuccess(sessionId);
	}

}
