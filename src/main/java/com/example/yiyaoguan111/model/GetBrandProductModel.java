/*
 * Creates a GetBrandProductService from the context, forwards the brand id, product type, page
 * number and page size to it in that order, and returns its entity.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetBrandProductEntity;
import com.example.yiyaoguan111.service.GetBrandProductService;

/**
 * 根据品牌获取相应产品
 */
public class GetBrandProductModel extends Model {
    GetBrandProductService getBrandProductService;

    public GetBrandProductModel(Context context) {
        this.context = context;
        getBrandProductService = new GetBrandProductService(context);
    }

    /**
     * All four values are strings, so swapped arguments compile unnoticed.
     */
    public GetBrandProductEntity RequestGetBrandProductInfo(
            String bId,
            String ptype,
            String pageNo,
            String pageSize) {
        return getBrandProductService.getGetBrandProduct(bId,ptype,pageNo,pageSize);
    }
}
