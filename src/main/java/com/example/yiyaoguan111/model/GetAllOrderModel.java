/*
 * Holds a GetAllOrderService created from the context and forwards the session id, page number and
 * page size to getGetAllOrder.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetAllOrderEntity;
import com.example.yiyaoguan111.service.GetAllOrderService;

public class GetAllOrderModel extends Model {
    GetAllOrderService getGetAllOrderService;

    public GetAllOrderModel(Context context) {
        this.context = context;
        getGetAllOrderService = new GetAllOrderService(context);
    }

    /**
     * The result is returned without any check.
     */
    public GetAllOrderEntity RequestAddReturnInfo(String sessionId, String pageNo, String pageSize) {
        return getGetAllOrderService.getGetAllOrder(sessionId, pageNo, pageSize);
    }
}
