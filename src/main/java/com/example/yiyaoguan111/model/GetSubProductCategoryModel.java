package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetSubProductCategoryEntity;
import com.example.yiyaoguan111.service.GetSubProductCategoryService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class GetSubProductCategoryModel extends Model{
	
	GetSubProductCategoryService getSubProductCategoryService;
	
	public GetSubProductCategoryModel(Context context){
		this.context = context;
		this.getSubProductCategoryService = new GetSubProductCategoryService(context);
	}

	/**
	 * 商品子分类，失败时为null
	 */
	public GetSubProductCategoryEntity RequestGetSubProductCategoryEntity(String pid){
		return this.getSubProductCategoryService.getGetSubProductCategoryEntity(pid);
	}

}
