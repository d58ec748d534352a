package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.LoginEntity;
import com.example.yiyaoguan111.service.LoginService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class LoginModel extends Model{
	
	LoginService loginService;
	
	public LoginModel(Context context){
		this.context = context;
		this.loginService = new LoginService(context);
	}

	/**
	 * 登录，失败时为null
	 */
	public LoginEntity RequestLoginInfo(String mobile, String password){
		return this.loginService.getLogin(mobile, password);
	}

}
