/*
 * Builds a GetCartURIServiceService from the context, forwards the session id and uuid to
 * getGetCartURIService, and returns its entity.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetCartURIServiceEntity;
import com.example.yiyaoguan111.service.GetCartURIServiceService;

public class GetCartURIServiceModel extends Model {
    GetCartURIServiceService getCartURIServiceService;

    public GetCartURIServiceModel(Context context) {
        this.context = context;
        getCartURIServiceService = new GetCartURIServiceService(context);
    }

    /**
     * Takes the same two arguments as the cart-sum model but calls a different service.
     */
    public GetCartURIServiceEntity RequestGetCartURIServiceInfo(String sessionid, String uuid) {
        return getCartURIServiceService.getGetCartURIService(sessionid, uuid);
    }

}
