package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of GetProductCategoryEntity.list.
 */
public class GetProductCategoryListEntity implements Serializable {

	private String pid;
	private List<GetSubProductCategoryListEntity> plist;
	private String name;

	public String getPid() {
		return pid;
	}

	public List<GetSubProductCategoryListEntity> getPlist() {
		return plist;
	}

	public String getName() {
		return name;
	}

}
