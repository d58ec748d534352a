/*
 * Holds one Ciaverify_V2_Service created from the context and forwards a phone string to it,
 * returning the service's entity without changes.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.Ciaverify_V2_Entity;
import com.example.yiyaoguan111.service.Ciaverify_V2_Service;

public class Ciaverify_V2_Model extends Model{
    public Ciaverify_V2_Model(Context context) {
        this.context = context;
        ciaverify_V2_service = new Ciaverify_V2_Service(context);
    }

    Ciaverify_V2_Service ciaverify_V2_service;

    public Ciaverify_V2_Entity RequestCiaverify_V2_EntityInfo(String phone){
        return ciaverify_V2_service.getCiaverify_V2Service(phone);
    }
}
