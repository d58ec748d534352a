/*
 * Builds a GetHomeLeftServiceService from the context, calls its no-argument getHomeLeftService,
 * and returns the entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetHomeLeftServiceEntity;
import com.example.yiyaoguan111.service.GetHomeLeftServiceService;

public class GetHomeLeftServiceModel extends Model {

    GetHomeLeftServiceService getHomeLsftServiceModel;

    public GetHomeLeftServiceModel(Context context) {
        this.context = context;
        getHomeLsftServiceModel = new GetHomeLeftServiceService(context);
    }

    /**
     * It takes no parameters, so each call asks the service in exactly the same way.
     */
    public GetHomeLeftServiceEntity RequestGetHomeLeftService(
    ) {
        return getHomeLsftServiceModel.getHomeLeftService();
    }
}
