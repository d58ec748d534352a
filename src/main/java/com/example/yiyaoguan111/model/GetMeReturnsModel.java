/*
 * Builds a GetMeReturnsService from the context, forwards the session id, page number and page
 * size to getgetMeReturns, and returns its entity.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetMeReturnsEntity;
import com.example.yiyaoguan111.service.GetMeReturnsService;

public class GetMeReturnsModel extends Model {

    GetMeReturnsService getMeReturnsService;

    public GetMeReturnsModel(Context context) {
        this.context = context;
        getMeReturnsService = new GetMeReturnsService(context);
    }

    /**
     * Page values are strings, passed through without parsing or range checks.
     */
    public GetMeReturnsEntity RequestGetMeReturnsInfo(
            String sessionId,
            String pageNo,
            String pageSize) {
        return getMeReturnsService.getgetMeReturns(sessionId, pageNo, pageSize);
    }
}
