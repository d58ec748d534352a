/*
 * Holds one AddOrderServiceService made from the constructor's context and forwards order requests
 * to it without transforming arguments or results.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddOrderServiceEntity;
import com.example.yiyaoguan111.service.AddOrderServiceService;

public class AddOrderServiceModel extends Model {
    public AddOrderServiceModel(Context context) {
        this.context = context;
        addOrderServiceService = new AddOrderServiceService(context);
    }

    AddOrderServiceService addOrderServiceService;

    /**
     * The five ids go through in declared order, so arguments swapped at a call site are not
     * caught here.
     */
    public AddOrderServiceEntity RequestVerifyInfo(String sessionId, String receiverId, String paymentMethodId, String couponCodeId, String deliveryId) {
        return addOrderServiceService.getAddOrderService(sessionId, receiverId, paymentMethodId, couponCodeId, deliveryId);
    }
}
