/*
 * Creates an AddCouponService once from the context, then hands each session id and code pair to
 * it and returns its entity as is.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddCouponEntity;
import com.example.yiyaoguan111.service.AddCouponService;

public class AddCouponModel extends Model{
	public AddCouponModel(Context context){
		this.context=context;
		addCouponService=new AddCouponService(context);
	}
	AddCouponService addCouponService;
	public AddCouponEntity RequestAddCouponInfo(String sessionId,String code){
		return addCouponService.getAddCoupon(sessionId, code);
	}
}
