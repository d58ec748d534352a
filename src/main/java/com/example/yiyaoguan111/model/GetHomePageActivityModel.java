/*
 * Wraps a GetHomePageActivityService built from the context and logs its result before returning
 * it.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetHomePageActivityEntity;
import com.example.yiyaoguan111.service.GetHomePageActivityService;
import com.example.yiyaoguan111.util.LOG;

public class GetHomePageActivityModel extends Model {
    GetHomePageActivityService getHomePageActivityService;

    public GetHomePageActivityModel(Context context) {
        this.context = context;
        getHomePageActivityService = new GetHomePageActivityService(context);
    }

    public GetHomePageActivityEntity RequestApplyReturnInfo(
        String pageNo,
        String pageSize) {
        // The logged entity and the returned one come from two separate service calls. If the
        // first call returns null, toString throws NullPointerException before the return is
        // reached.
        LOG.i("gethomepageactivity-V2",getHomePageActivityService.getGetHomePageActivity(pageNo,pageSize).toString());
        return getHomePageActivityService.getGetHomePageActivity(pageNo,pageSize);
    }
}
