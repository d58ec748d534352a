/*
 * Creates an AlterCartURIServiceService in the constructor and forwards each request to that
 * single instance, returning its entity without changes.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AlterCartURIServiceEntity;
import com.example.yiyaoguan111.service.AlterCartURIServiceService;

public class AlterCartURIServiceModel extends Model {
	
	public AlterCartURIServiceModel(Context context) {
		this.context = context;
		alterCartURIServiceService = new AlterCartURIServiceService(context);
	}

	AlterCartURIServiceService alterCartURIServiceService;

	/**
	 * Session id, uuid, product id and flag are passed through in this order; the flag is a string
	 * and is not interpreted here.
	 */
	public AlterCartURIServiceEntity RequestAlterCartURIServiceInfo(
			String sessionid, String uuid, String productId, String flag) {

		return alterCartURIServiceService.getAlterCartURIService(sessionid,
				uuid, productId, flag);
	}
	
	

}
