/*
 * Returns the same GetCategoryProductEntity type as GetCategoryProductModel, but obtains it from a
 * GetCategoryAssistService built from the context. It forwards the category id, product type and
 * paging values.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetCategoryProductEntity;
import com.example.yiyaoguan111.service.GetCategoryAssistService;

public class GetCategoryAssistModel extends Model {
    GetCategoryAssistService getCategoryAssistService;

	
	public GetCategoryAssistModel(Context context) {
		this.context = context;
		getCategoryAssistService = new GetCategoryAssistService(context);
	}
	
	/**
	 * Arguments keep their order when passed on.
	 */
	public GetCategoryProductEntity RequestGetCategoryProductInfo(String cId, String ptype, String pageNo, String pageSize){
		return getCategoryAssistService.getGetCategoryProductEntity(cId, ptype, pageNo, pageSize);
	}
	
}
