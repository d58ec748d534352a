package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of SearchCategoryEntity.rList.
 */
public class SearchCategoryrListEntity implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

}
