/*
 * Creates a GetMemberFavoriteBrandPageService from the context, forwards the session id, page
 * number and page size to it, and returns one page entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetMemberFavoriteBrandPageEntity;
import com.example.yiyaoguan111.service.GetMemberFavoriteBrandPageService;

public class GetMemberFavoriteBrandPageModel extends Model {

    GetMemberFavoriteBrandPageService getMemberFavoriteBrandPageService;

    public GetMemberFavoriteBrandPageModel(Context context) {
        this.context = context;
        getMemberFavoriteBrandPageService = new GetMemberFavoriteBrandPageService(context);
    }

    /**
     * Paging is left entirely to the service, and this method neither parses nor bounds the page
     * values.
     */
    public GetMemberFavoriteBrandPageEntity RequestGetMemberFavoriteBrandPageInfo(
            String sessionId,
            String pageNo,
            String pageSize) {
        return getMemberFavoriteBrandPageService.getGetMemberFavoriteBrandPage(sessionId, pageNo, pageSize);
    }
}
