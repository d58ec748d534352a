/*
 * Keeps one AddReturnLogisticsService, created from the constructor's context, and forwards each
 * request's arguments to it unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddReturnLogisticsEntity;
import com.example.yiyaoguan111.service.AddReturnLogisticsService;

public class AddReturnLogisticsModel extends Model {
    public AddReturnLogisticsModel(Context context) {
        this.context = context;
        addReturnLogistics = new AddReturnLogisticsService(context);
    }

    AddReturnLogisticsService addReturnLogistics;

    /**
     * Session id, return id, express number and logistics company go to the service in this order,
     * and its entity is returned directly.
     */
    public AddReturnLogisticsEntity RequestAddReturnLogisticsInfo(String sessionId, String retuId, String expressNo, String logisticsCompany) {
        return addReturnLogistics.getAddReturnLogistics(sessionId, retuId, expressNo, logisticsCompany);
    }
}
