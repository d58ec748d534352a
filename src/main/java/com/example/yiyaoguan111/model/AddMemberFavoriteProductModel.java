/*
 * Builds an AddMemberFavoriteProductService from the context at construction and reuses that
 * single instance for every request made through this model.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddMemberFavoriteProductEntity;
import com.example.yiyaoguan111.service.AddMemberFavoriteProductService;

public class AddMemberFavoriteProductModel extends Model {
    public AddMemberFavoriteProductModel(Context context) {
        this.context = context;
        addMemberFavoriteProductService = new AddMemberFavoriteProductService(context);
    }

    AddMemberFavoriteProductService addMemberFavoriteProductService;

    /**
     * Forwards sessionId and prodId to getAddMemberFavoriteProduct and returns its entity; no
     * values are validated here.
     */
    public AddMemberFavoriteProductEntity RequestVerifyInfo(String sessionId, String prodId) {
        return addMemberFavoriteProductService.getAddMemberFavoriteProduct(sessionId, prodId);
    }
}
