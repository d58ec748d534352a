/*
 * Creates a GetCategoryProductService from the context, forwards the category id, product type,
 * page number and page size to getGetCategoryProduct, and returns its entity.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetCategoryProductEntity;
import com.example.yiyaoguan111.service.GetCategoryProductService;

/**
 * 根据分类获取相应产品
 */
public class GetCategoryProductModel extends Model {
    GetCategoryProductService getCategoryProductService;

	
	public GetCategoryProductModel(Context context) {
		this.context = context;
		getCategoryProductService = new GetCategoryProductService(context);
	}
	
	/**
	 * Shares its signature and return type with GetCategoryAssistModel's method, and only the
	 * service behind it differs.
	 */
	public GetCategoryProductEntity RequestGetCategoryProductInfo(String cId, String ptype, String pageNo, String pageSize){
		return getCategoryProductService.getGetCategoryProduct(cId, ptype, pageNo, pageSize);
	}
	
}
