/*
 * Creates a DeleteOrderService from the context, forwards the session id and order id to its
 * getDeleteOrder method, and returns its entity without checks.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.DeleteOrderEntity;
import com.example.yiyaoguan111.service.DeleteOrderService;

/**
 * 删除订单
 */
public class DeleteOrderModel extends Model {
    DeleteOrderService deleteOrderService;

    public DeleteOrderModel(Context context) {
        this.context = context;
        deleteOrderService = new DeleteOrderService(context);
    }

    /**
     * The result is returned exactly as the service gives it, including null.
     */
    public DeleteOrderEntity RequestDeleteOrder(String sessionId, String orderId) {
        return deleteOrderService.getDeleteOrder(sessionId, orderId);
    }
}
