package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetSubProductCategoryListEntity.plist.
 */
public class GetSubProductCategoryListPListEntity implements Serializable {

	private String name;
	private String imgs;
	private String pid;

	public String getName() {
		return name;
	}

	public String getImgs() {
		return imgs;
	}

	public String getPid() {
		return pid;
	}

}
