package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetPromotionProductPageEntity;
import com.example.yiyaoguan111.service.Getpromotionproductpage_V2_Service;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class Getpromotionproductpage_V2_Model extends Model{
	
	Getpromotionproductpage_V2_Service getpromotionproductpage_V2_Service;
	
	public Getpromotionproductpage_V2_Model(Context context){
		this.context = context;
		this.getpromotionproductpage_V2_Service = new Getpromotionproductpage_V2_Service(context);
	}

	/**
	 * 按促销活动分页取商品（V2），失败时为null
	 */
	public GetPromotionProductPageEntity RequestGetPromotionProductPageInfo(String promId, String pageNo, String pageSize){
		return this.getpromotionproductpage_V2_Service.getGetPromotionProductPageEntity(promId, pageNo, pageSize);
	}

}
