/*
 * Builds one AgainChooseItemURIServiceService from the context and relays requests to it; the
 * field holding it is named gainChooseItemURIServiceService.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AgainChooseItemURIServiceEntity;
import com.example.yiyaoguan111.service.AgainChooseItemURIServiceService;

public class AgainChooseItemURIServiceModel extends Model{
    public AgainChooseItemURIServiceModel(Context context) {
        this.context = context; 
        gainChooseItemURIServiceService = new AgainChooseItemURIServiceService(context);
    }

    AgainChooseItemURIServiceService gainChooseItemURIServiceService;

    /**
     * Takes only an order id, with no session id, and returns the service's entity for that id
     * unchanged.
     */
    public AgainChooseItemURIServiceEntity RequestAgainChooseItemURIService(String orderId) {

        return gainChooseItemURIServiceService.getAgainChooseItemURIService(orderId);
    }
}
