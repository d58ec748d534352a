/*
 * Builds a GetHomePageInfoService from the context and returns its home page entity after logging
 * it.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetHomePageInfoEntity;
import com.example.yiyaoguan111.service.GetHomePageInfoService;
import com.example.yiyaoguan111.util.LOG;

public class GetHomePageInfoModel extends Model {
    GetHomePageInfoService getHomePageInfoService;

    public GetHomePageInfoModel(Context context) {
        this.context = context;
        getHomePageInfoService = new GetHomePageInfoService(context);
    }
    public GetHomePageInfoEntity getHomePageInfo(){
        // Logging makes its own service call, separate from the one whose result is returned, and
        // a null there throws NullPointerException.
        LOG.i("aa", getHomePageInfoService.getGetHomePageInfo().toString());
        return getHomePageInfoService.getGetHomePageInfo();
    }
}
