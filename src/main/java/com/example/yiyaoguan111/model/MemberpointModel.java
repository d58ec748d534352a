package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.MemberpointEntity_V2;
import com.example.yiyaoguan111.service.MemberpointService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class MemberpointModel extends Model{
	
	MemberpointService memberpointService;
	
	public MemberpointModel(Context context){
		this.context = context;
		this.memberpointService = new MemberpointService(context);
	}

	/**
	 * 会员积分，失败时为null
	 */
	public MemberpointEntity_V2 RequestMemberpointInfo(String sessionId){
		return this.memberpointService.getMemberpoint(sessionId);
	}

}
