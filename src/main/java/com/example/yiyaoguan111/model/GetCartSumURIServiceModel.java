/*
 * Holds a GetCartSumURIServiceService built from the context, forwards the session id and uuid to
 * it, and returns the entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetCartSumURIServiceEntity;
import com.example.yiyaoguan111.service.GetCartSumURIServiceService;

public class GetCartSumURIServiceModel extends Model {
    GetCartSumURIServiceService getCartSumURIServiceService;

    public GetCartSumURIServiceModel(Context context) {
        this.context = context;
        getCartSumURIServiceService = new GetCartSumURIServiceService(context);
    }

    /**
     * Both arguments pass through as given, so a null session id reaches the service.
     */
    public GetCartSumURIServiceEntity RequestGetCartSumURIService(String sessionid, String uuid) {
        return getCartSumURIServiceService.getGetCartSumURIService(sessionid, uuid);
    }
}
