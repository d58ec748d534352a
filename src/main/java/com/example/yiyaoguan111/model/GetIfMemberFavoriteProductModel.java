/*
 * Builds a GetIfMemberFavoriteProductService from the context, forwards the session id and product
 * id to it, and returns the entity as is.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetIfMemberFavoriteProductEntity;
import com.example.yiyaoguan111.service.GetIfMemberFavoriteProductService;

public class GetIfMemberFavoriteProductModel extends Model {

    GetIfMemberFavoriteProductService getIfMemberFavoriteProductService;

    public GetIfMemberFavoriteProductModel(Context context) {
        this.context = context;
        getIfMemberFavoriteProductService = new GetIfMemberFavoriteProductService(context);
    }

    /**
     * Mirrors the favorite-brand check, but takes proId where that one takes a brand id.
     */
    public GetIfMemberFavoriteProductEntity RequestGetIfMemberFavoriteProduct(
            String sessionId,
            String proId) {
        return getIfMemberFavoriteProductService.getGetIfMemberFavoriteProduct(sessionId, proId);
    }
}
