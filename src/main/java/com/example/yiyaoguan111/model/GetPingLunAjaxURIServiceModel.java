/*
 * Holds a GetPingLunAjaxURIServiceService made from the context, forwards the product id, page and
 * flag to it, and returns its entity.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetPingLunAjaxURIServiceEntity;
import com.example.yiyaoguan111.service.GetPingLunAjaxURIServiceService;

public class GetPingLunAjaxURIServiceModel extends Model {
    GetPingLunAjaxURIServiceService getPingLunAjaxURIServiceService;

    public GetPingLunAjaxURIServiceModel(Context context) {
        this.context = context;
        getPingLunAjaxURIServiceService = new GetPingLunAjaxURIServiceService(context);
    }

    /**
     * The flag string is passed through uninterpreted, and any meaning it has lies in the service.
     */
    public GetPingLunAjaxURIServiceEntity RequestGetPingLunAjaxURIService(String productid, String page, String flag) {
        return getPingLunAjaxURIServiceService.getGetPingLunAjaxURIService(productid, page, flag);
    }
}
