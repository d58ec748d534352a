/*
 * Builds a GetCdeliveryListURLServiceEntityService from the context, forwards the session id,
 * receiver id and payment way id to it, and returns the delivery list entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.CdeliveryListURLServiceEntity;
import com.example.yiyaoguan111.service.GetCdeliveryListURLServiceEntityService;

/**
 * 获取配送方式列表接口Model类
 */
public class GetCdeliveryListURLServiceEntityModel extends Model {

    /**
     * This field is private, unlike the package-visible service fields of the sibling models, so
     * only this class can reach it.
     */
    private GetCdeliveryListURLServiceEntityService getCdeliveryListURLServiceEntityService;

    @SuppressWarnings("static-access")
    public GetCdeliveryListURLServiceEntityModel(Context context) {
        this.context = context;
        getCdeliveryListURLServiceEntityService = new GetCdeliveryListURLServiceEntityService(context);
    }

    /**
     * The three ids are passed in the order session, receiver, payment way.
     */
    public CdeliveryListURLServiceEntity requestCdeliveryListURLServiceEntity(String sessionId, String receiverId,String paymentWayId) {
        return getCdeliveryListURLServiceEntityService.getCdeliveryListURLServiceEntity(sessionId, receiverId,paymentWayId);
    }
}
