/*
 * Builds one CancelMemberFavoriteBrandService from the context at construction and reuses it for
 * each request made through this model.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.CancelMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.service.CancelMemberFavoriteBrandService;

public class CancelMemberFavoriteBrandModel extends Model {
    public CancelMemberFavoriteBrandModel(Context context) {
        this.context = context;
        cancelMemberFavoriteBrandService = new CancelMemberFavoriteBrandService(context);
    }

    CancelMemberFavoriteBrandService cancelMemberFavoriteBrandService;

    /**
     * sessionId and brandId reach the service exactly as given, and its entity is returned with no
     * extra handling.
     */
    public CancelMemberFavoriteBrandEntity RequestCancelMemberFavoriteBrandInfo(
            String sessionId, String brandId) {
        return cancelMemberFavoriteBrandService.getCancelMemberFavoriteBrand(
                sessionId, brandId);

    }
}
