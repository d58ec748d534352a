/*
 * Wraps a DaiPinglunURIServiceService built from the given context, forwards the session id and
 * page to it, and returns the entity as is.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.DaiPinglunURIServiceEntity;
import com.example.yiyaoguan111.service.DaiPinglunURIServiceService;

/**
 * 未评论晒单界面接口类
 */
public class DaiPinglunURIServiceModel extends Model {
    DaiPinglunURIServiceService daiPinglunURIServiceService;

    public DaiPinglunURIServiceModel(Context context) {
        this.context = context;
        daiPinglunURIServiceService = new DaiPinglunURIServiceService(context);
    }

    /**
     * No value is checked here, so null or empty strings reach the service unchanged.
     */
    public DaiPinglunURIServiceEntity RequestGetUserAreaInfo(
            String sessionid,
            String page) {
        return daiPinglunURIServiceService.getDaiPinglunURIService(sessionid, page);
    }
}
