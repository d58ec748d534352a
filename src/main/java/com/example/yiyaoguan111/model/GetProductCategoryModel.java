package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetProductCategoryEntity;
import com.example.yiyaoguan111.service.GetProductCategoryService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class GetProductCategoryModel extends Model{
	
	GetProductCategoryService getProductCategoryService;
	
	public GetProductCategoryModel(Context context){
		this.context = context;
		this.getProductCategoryService = new GetProductCategoryService(context);
	}

	/**
	 * 商品一级分类（含二级分类），失败时为null
	 */
	public GetProductCategoryEntity RequestGetProductCategoryEntity(){
		return this.getProductCategoryService.getGetProductCategoryEntity();
	}

}
