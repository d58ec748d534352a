package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of SearchCategoryEntity.pList.
 */
public class SearchCategorypListEntity implements Serializable {

	private String name;
	private List<SearchCategorypListbigListEntity> bigList;

	public String getName() {
		return name;
	}

	public List<SearchCategorypListbigListEntity> getBigList() {
		return bigList;
	}

}
