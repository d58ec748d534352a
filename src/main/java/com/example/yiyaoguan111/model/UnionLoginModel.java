package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.UnionLoginEntity;
import com.example.yiyaoguan111.service.UnionLoginService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class UnionLoginModel extends Model{
	
	UnionLoginService unionLoginService;
	
	public UnionLoginModel(Context context){
		this.context = context;
		this.unionLoginService = new UnionLoginService(context);
	}

	/**
	 * 第三方（微信）登录，失败时为null
	 */
	public UnionLoginEntity RequestSocerList(String uid, String uidType, String source, String username){
		return this.unionLoginService.getUnionLogin(uid, uidType, source, username);
	}

}
