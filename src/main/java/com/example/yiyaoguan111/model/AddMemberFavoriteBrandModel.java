/*
 * Wraps an AddMemberFavoriteBrandService built once in the constructor; each request call
 * delegates to that one instance and adds no logic of its own.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.service.AddMemberFavoriteBrandService;

public class AddMemberFavoriteBrandModel extends Model {
    public AddMemberFavoriteBrandModel(Context context) {
        this.context = context;
        addMemberFavoriteBrandService = new AddMemberFavoriteBrandService(context);
    }

    AddMemberFavoriteBrandService addMemberFavoriteBrandService;

    /**
     * sessionId and brandId reach the service unchanged, null or empty included, and the service's
     * entity is returned directly.
     */
    public AddMemberFavoriteBrandEntity RequestAddMemberFavoriteBrandInfo(
            String sessionId, String brandId) {
        return addMemberFavoriteBrandService.getAddMemberFavoriteBrand(
                sessionId, brandId);

    }
}
