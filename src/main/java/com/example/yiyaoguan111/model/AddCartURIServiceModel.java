/*
 * Builds one AddCartURIServiceService from the given context and forwards each cart request to it,
 * returning the service's entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddCartURIServiceEntity;
import com.example.yiyaoguan111.service.AddCartURIServiceService;

public class AddCartURIServiceModel extends Model {
	public AddCartURIServiceModel(Context context) {
		this.context = context;
		addCartURIServiceService = new AddCartURIServiceService(context);
	}
	
	AddCartURIServiceService addCartURIServiceService;
	/**
	 * Session id, uuid, product id and count pass through in the same order, all as strings, with
	 * no checks made here.
	 */
	public AddCartURIServiceEntity RequestAddCartURIServiceInfo(String sessionid,String uuid,String productid,String count){
		return addCartURIServiceService.getAddCartURIService(sessionid, uuid, productid, count);
	}
}
