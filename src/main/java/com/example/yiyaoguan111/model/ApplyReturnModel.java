/*
 * Holds an ApplyReturnService created from the context and forwards session id and order id
 * requests to it, returning its result as is.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.ApplyReturnEntity;
import com.example.yiyaoguan111.service.ApplyReturnService;

public class ApplyReturnModel extends Model {
    public ApplyReturnModel(Context context) {
        this.context = context;
        applyReturnService = new ApplyReturnService(context);
    }

    ApplyReturnService applyReturnService;

    public ApplyReturnEntity RequestApplyReturnInfo(String sessionId,String orderId) {
        return applyReturnService.getApplyReturn(sessionId,orderId);
    }
}
