package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.SearchCategoryEntity;
import com.example.yiyaoguan111.service.SearchCategoryService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class SearchCategoryModel extends Model{
	
	SearchCategoryService searchCategoryService;
	
	public SearchCategoryModel(Context context){
		this.context = context;
		this.searchCategoryService = new SearchCategoryService(context);
	}

	/**
	 * 搜索页的分类，失败时为null
	 */
	public SearchCategoryEntity RequestSearchCategory(){
		return this.searchCategoryService.getSearchCategory();
	}

}
