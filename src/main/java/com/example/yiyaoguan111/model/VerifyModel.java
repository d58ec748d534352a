/*
 * Requests a verification code for a mobile number by forwarding it to VerifyService and returning
 * the VerifyEntity it produces.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.VerifyEntity;
import com.example.yiyaoguan111.service.VerifyService;

/**
  * @desc  获取验证码接口，直接调用获取数据的service
 */
public class VerifyModel extends Model{
	
	VerifyService verifyService;

	/**
	 * The service is created once here and reused for every request made through this instance.
	 */
	public VerifyModel(Context context) {
		this.context = context;
		this.verifyService = new VerifyService(context);
	}

	/**
	 * 根据传入的手机号来获取验证码
	 * @param mobile 手机号
	 * @return
	 */
	public VerifyEntity RequestVerifyInfo(String mobile){
		return this.verifyService.getVerify(mobile);
	}
	
}
