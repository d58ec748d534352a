/*
 * Holds a DelPrescription_V2_Service made in the constructor and hands each request's id and
 * session id to it, returning its entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.DelPrescription_V2_Entity;
import com.example.yiyaoguan111.service.DelPrescription_V2_Service;

public class DelPrescription_V2_Model extends Model {
    DelPrescription_V2_Service DelPrescription_V2_service;

    public DelPrescription_V2_Model(Context context) {
        this.context = context;
        DelPrescription_V2_service = new DelPrescription_V2_Service(context);
    }

    /**
     * The order is id first, then sessionid, matching the service call.
     */
    public DelPrescription_V2_Entity RequestDelPrescription_V2_EntityInfo(
            String id,
            String sessionid) {
        return DelPrescription_V2_service.getDelPrescription_V2_Entity(id, sessionid);
    }

}
