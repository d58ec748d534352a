package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.RegisterEntity;
import com.example.yiyaoguan111.service.RegisterService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class RegisterModel extends Model{
	
	RegisterService registerService;
	
	public RegisterModel(Context context){
		this.context = context;
		this.registerService = new RegisterService(context);
	}

	/**
	 * 注册，失败时为null
	 */
	public RegisterEntity RequestRegisterInfo(String mobile, String password, String vcode, String source){
		return this.registerService.getRegister(mobile, password, vcode, source);
	}

}
