package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of GetSubProductCategoryEntity.list.
 */
public class GetSubProductCategoryListEntity implements Serializable {

	private String name;
	private List<GetSubProductCategoryListPListEntity> plist;
	private String type;

	public String getName() {
		return name;
	}

	public List<GetSubProductCategoryListPListEntity> getPlist() {
		return plist;
	}

	public String getType() {
		return type;
	}

}
