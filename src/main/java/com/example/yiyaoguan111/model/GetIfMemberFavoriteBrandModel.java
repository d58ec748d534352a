/*
 * Creates a GetIfMemberFavoriteBrandService from the context, forwards the session id and brand id
 * to it, and returns its entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetIfMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.service.GetIfMemberFavoriteBrandService;

/**
 * 检测指定品牌是否已被加入收藏
 */
public class GetIfMemberFavoriteBrandModel extends Model {
    GetIfMemberFavoriteBrandService getIfMemberFavoriteBrandService;

    public GetIfMemberFavoriteBrandModel(Context context) {
        this.context = context;
        getIfMemberFavoriteBrandService = new GetIfMemberFavoriteBrandService(context);
    }

    /**
     * The session id comes first, then the brand id. Both are strings, so the compiler cannot
     * catch a swap.
     */
    public GetIfMemberFavoriteBrandEntity RequestAddReturnInfo(String sessionId, String brandId) {
        return getIfMemberFavoriteBrandService.getGetIfMemberFavoriteBrand(sessionId, brandId);
    }
}
