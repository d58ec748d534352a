package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetPromotionProductPageEntity;
import com.example.yiyaoguan111.service.GetPromotionProductPageService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class GetPromotionProductPageModel extends Model{
	
	GetPromotionProductPageService getPromotionProductPageService;
	
	public GetPromotionProductPageModel(Context context){
		this.context = context;
		this.getPromotionProductPageService = new GetPromotionProductPageService(context);
	}

	/**
	 * 按促销活动分页取商品，失败时为null
	 */
	public GetPromotionProductPageEntity RequestGetPromotionProductPageInfo(String promId, String pageNo, String pageSize){
		return this.getPromotionProductPageService.getGetPromotionProductPage(promId, pageNo, pageSize);
	}

}
