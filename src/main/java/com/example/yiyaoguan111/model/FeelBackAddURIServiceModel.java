/*
 * Forwards a user id, content and phone string to a FeelBackAddURIServiceService created from the
 * context, and returns its entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.FeelBackAddURIServiceEntity;
import com.example.yiyaoguan111.service.FeelBackAddURIServiceService;

public class FeelBackAddURIServiceModel extends Model {
    FeelBackAddURIServiceService feelBackAddURIServiceService;


    public FeelBackAddURIServiceModel(Context context) {
        this.context = context;
        feelBackAddURIServiceService = new FeelBackAddURIServiceService(context);
    }

    /**
     * from_phone and content are passed through as given, and this method adds no checks.
     */
    public FeelBackAddURIServiceEntity RequestFeelBackAddURIServiceInfo(String userId, String content, String from_phone) {
        return feelBackAddURIServiceService.getFeelBackAddURIService(userId, content, from_phone);
    }
}
