/*
 * Unlike its sibling models, this class extends BaseService, so the context goes to the superclass
 * constructor instead of being assigned to a field. It then builds a DetailPrescription_V2_Service
 * and forwards the id and session id to it.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.DetailPrescription_V2_Entity;
import com.example.yiyaoguan111.service.BaseService;
import com.example.yiyaoguan111.service.DetailPrescription_V2_Service;

public class DetailPrescription_V2_Model extends BaseService {
    DetailPrescription_V2_Service DetailPrescription_V2_service;

    public DetailPrescription_V2_Model(Context context) {
        super(context);
        DetailPrescription_V2_service = new DetailPrescription_V2_Service(context);
    }

    /**
     * Returns the service's entity unchanged, with the id first and the session id second.
     */
    public DetailPrescription_V2_Entity RequestDetailPrescription_V2_EntityInfo(
            String id,
            String sessionid) {
        return DetailPrescription_V2_service.getDetailPrescription_V2_Entity(id, sessionid);
    }
}
