/*
 * Holds a GetCouponServiceService created from the context, forwards one session id to
 * getGetCouponService, and returns its entity.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetCouponServiceEntity;
import com.example.yiyaoguan111.service.GetCouponServiceService;

public class GetCouponServiceModel extends Model {

    GetCouponServiceService getCouponServiceService;

    public GetCouponServiceModel(Context context) {
        this.context = context;
        getCouponServiceService = new GetCouponServiceService(context);
    }

    /**
     * The session id is the only input, and nothing else narrows the request here.
     */
    public GetCouponServiceEntity RequestGetCouponServiceInfo(
            String sessionId) {
        return getCouponServiceService.getGetCouponService(sessionId);
    }
}
