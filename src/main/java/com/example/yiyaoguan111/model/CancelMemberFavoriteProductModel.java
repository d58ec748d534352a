/*
 * Holds a CancelMemberFavoriteProductService made from the constructor's context and relays each
 * request to it without further logic.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.CancelMemberFavoriteProductEntity;
import com.example.yiyaoguan111.service.CancelMemberFavoriteProductService;

public class CancelMemberFavoriteProductModel extends Model {
    public CancelMemberFavoriteProductModel(Context context) {
        this.context = context;
        cancelMemberFavoriteProductService = new CancelMemberFavoriteProductService(context);
    }

    CancelMemberFavoriteProductService cancelMemberFavoriteProductService;

    /**
     * Forwards sessionId and prodId to getCancelMemberFavoriteProductService and returns that
     * entity directly.
     */
    public CancelMemberFavoriteProductEntity RequestCancelMemberFavoriteProductInfo(String sessionId, String prodId) {
        return cancelMemberFavoriteProductService.getCancelMemberFavoriteProductService(sessionId, prodId);
    }

}
