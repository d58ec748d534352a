package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.ResetPwdEntity;
import com.example.yiyaoguan111.service.ResetPwdService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class ResetPwdModel extends Model{
	
	ResetPwdService resetPwdService;
	
	public ResetPwdModel(Context context){
		this.context = context;
		this.resetPwdService = new ResetPwdService(context);
	}

	/**
	 * 重置密码，失败时为null
	 */
	public ResetPwdEntity RequestResetPwdInfo(String mobile, String vcode, String newpwd){
		return this.resetPwdService.getResetPwd(mobile, vcode, newpwd);
	}

}
