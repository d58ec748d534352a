/*
 * Changes a password by passing the old and new passwords and the session id to UpPwdService,
 * returning its UpPwdEntity untouched.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.UpPwdEntity;
import com.example.yiyaoguan111.service.UpPwdService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class UpPwdModel extends Model{
	
	UpPwdService upPwdService;
	
	public UpPwdModel(Context context){
		this.context = context;
		this.upPwdService = new UpPwdService(context);
	}

	/**
	 * 修改密码
	 * @param oldPwd 旧密码
	 * @param newPwd 新密码
	 * @param sessionId
	 * @return
	 */
	public UpPwdEntity RequestUpPwdInfo(String oldPwd , String newPwd , String sessionId){
		// The arguments reach getUpPwd in the order they arrive: old password, new password,
		// session id.
		return this.upPwdService.getUpPwd(oldPwd, newPwd, sessionId) ;
	}

}
