package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.KeyWordSearchEntity;
import com.example.yiyaoguan111.service.KeyWordSearchService;

/*对应mvc中的mode层，主要提供各种数据的接口，不做其他操作*/
public class KeyWordSearchModel extends Model{
	
	KeyWordSearchService keyWordSearchService;
	
	public KeyWordSearchModel(Context context){
		this.context = context;
		this.keyWordSearchService = new KeyWordSearchService(context);
	}

	/**
	 * 关键词联想搜索，失败时为null
	 */
	public KeyWordSearchEntity RequestKeyWordSearch(String keyword){
		return this.keyWordSearchService.getKeyWordSearch(keyword);
	}

}
