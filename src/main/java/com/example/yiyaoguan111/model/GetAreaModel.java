/*
 * Builds a GetAreaService from the context, forwards the session id and area id to getGetArea, and
 * returns its entity as is.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetAreaEntity;
import com.example.yiyaoguan111.service.GetAreaService;

public class GetAreaModel extends Model {
    GetAreaService getAreaService;

    public GetAreaModel(Context context) {
        this.context = context;
        getAreaService = new GetAreaService(context);
    }

    public GetAreaEntity RequestGetAreaInfo(String sessionId, String areaId) {
        return getAreaService.getGetArea(sessionId, areaId);
    }
}
