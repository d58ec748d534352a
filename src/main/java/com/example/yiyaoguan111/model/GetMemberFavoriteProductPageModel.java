/*
 * Builds a GetMemberFavoriteProductPageService from the context, forwards the session id, page
 * number and page size to it, and returns the entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetMemberFavoriteProductPageEntity;
import com.example.yiyaoguan111.service.GetMemberFavoriteProductPageService;

public class GetMemberFavoriteProductPageModel extends Model {

    GetMemberFavoriteProductPageService getMemberFavoriteProductPageService;

    public GetMemberFavoriteProductPageModel(Context context) {
        this.context = context;
        getMemberFavoriteProductPageService = new GetMemberFavoriteProductPageService(context);
    }

    /**
     * Takes the same paging arguments as the favorite-brand page model. The values are strings and
     * reach the service exactly as given.
     */
    public GetMemberFavoriteProductPageEntity RequestGetMemberFavoriteProductPageInfo(
            String sessionId,
            String pageNo,
            String pageSize) {
        return getMemberFavoriteProductPageService.getGetMemberFavoriteProductPage(sessionId,pageNo,pageSize);
    }
}
