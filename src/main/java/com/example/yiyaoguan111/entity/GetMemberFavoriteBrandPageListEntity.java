package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetMemberFavoriteBrandPageEntity.list.
 */
public class GetMemberFavoriteBrandPageListEntity implements Serializable {

	private String brandId;
	private String bName;
	private String brandLogo;

	public String getBrandId() {
		return brandId;
	}

	public String getbName() {
		return bName;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

}
