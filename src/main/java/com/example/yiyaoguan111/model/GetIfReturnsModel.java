/*
 * Holds a GetIfReturnsService created from the context, forwards the session id and order id to
 * getGetIfReturns, and returns its entity.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetIfReturnsEntity;
import com.example.yiyaoguan111.service.GetIfReturnsService;

public class GetIfReturnsModel extends Model {

    GetIfReturnsService getGetIfReturnsService;

    public GetIfReturnsModel(Context context) {
        this.context = context;
        getGetIfReturnsService = new GetIfReturnsService(context);
    }

    /**
     * Neither id is validated before the call.
     */
    public GetIfReturnsEntity RequestGetIfReturnsEntity(
            String sessionId, String ordId
    ) {
        return getGetIfReturnsService.getGetIfReturns(sessionId, ordId);
    }
}
