package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of KeyWordSearchEntity.list.
 */
public class KeyWordSearchListEntity implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

}
