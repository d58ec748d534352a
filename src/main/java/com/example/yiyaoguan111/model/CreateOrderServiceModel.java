/*
 * Passes an order-creation request straight through. The constructor stores the context in the
 * field inherited from Model and builds a CreateOrderServiceService. RequestCreateOrderService
 * forwards its nine string arguments to that service and returns its entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.CreateOrderServiceEntity;
import com.example.yiyaoguan111.service.CreateOrderServiceService;

public class CreateOrderServiceModel extends Model {
    CreateOrderServiceService createOrderServiceService;

    public CreateOrderServiceModel(Context context) {
        this.context = context;
        createOrderServiceService = new CreateOrderServiceService(context);
    }

    /**
     * All nine parameters are strings passed on in this exact order, so swapped arguments compile
     * without error.
     */
    public CreateOrderServiceEntity RequestCreateOrderService(String sessionId, String receiverId,
                                                              String paymentMethodId, String couponCodeId, String paymentPluginId, String source, String isInvoice,
                                                              String invoiceTitle, String deliveryId) {
        return createOrderServiceService.getCreateOrderService(sessionId, receiverId, paymentMethodId, couponCodeId, paymentPluginId, source, isInvoice, invoiceTitle, deliveryId);
    }
}
