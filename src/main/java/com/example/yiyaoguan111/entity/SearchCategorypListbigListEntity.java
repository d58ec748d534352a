package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of SearchCategorypListEntity.bigList.
 */
public class SearchCategorypListbigListEntity implements Serializable {

	private String name;
	private String cId;

	public String getName() {
		return name;
	}

	public String getcId() {
		return cId;
	}

}
