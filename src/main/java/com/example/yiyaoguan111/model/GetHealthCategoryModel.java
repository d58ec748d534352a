/*
 * Builds a GetHealthCategoryService from the context, forwards a single key string to it, and
 * returns the entity it produces.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetHealthCategoryEntity;
import com.example.yiyaoguan111.service.GetHealthCategoryService;

public class GetHealthCategoryModel extends Model {
    GetHealthCategoryService getHealthCategoryService;

    public GetHealthCategoryModel(Context context) {
        this.context = context;
        getHealthCategoryService = new GetHealthCategoryService(context);
    }

    /**
     * The key is passed unchanged, including null or empty values.
     */
    public GetHealthCategoryEntity RequestGetHealthCategoryEntity(String key) {
        return getHealthCategoryService.getGetHealthCategoryEntity(key);
    }
}
