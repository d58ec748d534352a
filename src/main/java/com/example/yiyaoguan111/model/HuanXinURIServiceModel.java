package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.HuanXinURIServiceEntity;
import com.example.yiyaoguan111.service.HuanXinURIServiceService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class HuanXinURIServiceModel extends Model{
	
	HuanXinURIServiceService huanXinURIServiceService;
	
	public HuanXinURIServiceModel(Context context){
		this.context = context;
		this.huanXinURIServiceService = new HuanXinURIServiceService(context);
	}

	/**
	 * 注册环信账号，失败时为null
	 */
	public HuanXinURIServiceEntity RequestHuanXinURIService(String huanxinId){
		return this.huanXinURIServiceService.getHuanXinURIServiceEntity(huanxinId);
	}

}
