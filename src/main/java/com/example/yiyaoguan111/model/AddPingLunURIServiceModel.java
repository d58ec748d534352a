/*
 * Creates an AddPingLunURIServiceService once from the context and relays each request's eight
 * string arguments to it, returning the resulting entity.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddPingLunURIServiceEntity;
import com.example.yiyaoguan111.service.AddPingLunURIServiceService;

public class AddPingLunURIServiceModel extends Model {
	public AddPingLunURIServiceModel(Context context) {
	    this.context = context;
	    addPingLunURIServiceService = new AddPingLunURIServiceService(
	            context);
	}
	
	AddPingLunURIServiceService addPingLunURIServiceService;
	
	/**
	 * The four scores, content, session id, product id and order id keep their declared order; all
	 * are strings, so passing them in the wrong order still compiles.
	 */
	public AddPingLunURIServiceEntity RequestAddPingLunURIServiceInfo(String score,String score1,
			String score2,
			String score3,
			String content,
			String sessionid,
			String productid,
			String orderid) {
	return addPingLunURIServiceService
	        .getAddPingLunURIService(score,score1,score2, score3,
	        		content,sessionid,productid,orderid);
	}
}
