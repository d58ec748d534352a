package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetProductEntity.plist.
 */
public class GetProductPListEntity implements Serializable {

	private String image;

	public String getImage() {
		return image;
	}

}
