/*
 * Builds an AddPrescription_V2_Service from the context in the constructor and reuses it for every
 * request, returning the service's entity without changes.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddPrescription_V2_Entity;
import com.example.yiyaoguan111.service.AddPrescription_V2_Service;

public class AddPrescription_V2_Model extends Model {
    public AddPrescription_V2_Model(Context context) {
        this.context = context;
        AddPrescription_V2_service = new AddPrescription_V2_Service(context);
    }
    
    AddPrescription_V2_Service AddPrescription_V2_service;
    
    /**
     * Passes disease, session id, help and the four image strings through in this order; unused
     * image slots are forwarded as whatever the caller passes.
     */
    public AddPrescription_V2_Entity RequestAddPrescription_V2_EntityInfo(String disease,
    		String sessionid,
    		String help,
    		String img1,
    		String img2,
    		String img3,
    		String img4) {
        return AddPrescription_V2_service.getAddPrescription_V2_Entity(
        		disease,sessionid,help,img1,img2,img3,img4);
    }
}
