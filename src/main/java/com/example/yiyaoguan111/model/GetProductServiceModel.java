package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetProductEntity;
import com.example.yiyaoguan111.service.GetProductService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class GetProductServiceModel extends Model{
	
	GetProductService getProductService;
	
	public GetProductServiceModel(Context context){
		this.context = context;
		this.getProductService = new GetProductService(context);
	}

	/**
	 * 商品详情，失败时为null
	 */
	public GetProductEntity RequsetGetProduct(String pid){
		return this.getProductService.getProduct(pid);
	}

}
