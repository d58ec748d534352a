/*
 * Builds a DelUserAreaService from the context, forwards the session id and page to its
 * getDeleteOrders method, and returns that entity directly.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.DelUserArea;
import com.example.yiyaoguan111.service.DelUserAreaService;

public class DelUserAreaModel extends Model {
    /**
     * Set in the constructor and read by the request method.
     */
    DelUserAreaService daiPinglunURIServiceSe;

    public DelUserAreaModel(Context context) {
        this.context = context;
        daiPinglunURIServiceSe = new DelUserAreaService(context);
    }

    public DelUserArea RequestGetUserAreaInfo(
            String sessionid, String page) {
        return daiPinglunURIServiceSe.getDeleteOrders(sessionid, page);
    }
}
