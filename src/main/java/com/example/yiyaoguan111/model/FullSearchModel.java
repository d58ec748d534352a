/*
 * Forwards a keyword, a product type and paging values to a FullSearchService built from the
 * context, and returns its entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.FullSearchEntity;
import com.example.yiyaoguan111.service.FullSearchService;

public class FullSearchModel extends Model {
    FullSearchService fullSearchService;

    public FullSearchModel(Context context) {
        this.context = context;
        fullSearchService = new FullSearchService(context);
    }

    /**
     * Paging values stay strings, and no numeric parsing happens here.
     */
    public FullSearchEntity RequestFullSearch(String keyword, String ptype, String pageNo, String pageSize) {
        return fullSearchService.getFullSearch(keyword, ptype, pageNo, pageSize);
    }

}
