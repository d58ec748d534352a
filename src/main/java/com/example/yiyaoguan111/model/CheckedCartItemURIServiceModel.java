/*
 * Creates a CheckedCartItemURIServiceService from the context and forwards requests to it,
 * returning the service's entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.CheckedCartItemURIServiceEntity;
import com.example.yiyaoguan111.service.CheckedCartItemURIServiceService;

public class CheckedCartItemURIServiceModel extends Model {
    public CheckedCartItemURIServiceModel(Context context) {
        this.context = context;
        checkedCartItemURIServiceService = new CheckedCartItemURIServiceService(
                context);
    }

    CheckedCartItemURIServiceService checkedCartItemURIServiceService;

    /**
     * Calls getCheckedCartItemURIService, not the alter-cart service, with session id, uuid,
     * product id and flag in that order.
     */
    public CheckedCartItemURIServiceEntity RequestAlterCartURIServiceEntity(
            String sessionid, String uuid, String productId, String flag) {

        return checkedCartItemURIServiceService.getCheckedCartItemURIService(
                sessionid, uuid, productId, flag);
    }
}
