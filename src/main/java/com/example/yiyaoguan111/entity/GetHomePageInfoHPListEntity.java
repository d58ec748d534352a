package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetHomePageInfoHPEntity.cfList.
 */
public class GetHomePageInfoHPListEntity implements Serializable {

	private String webUrl;
	private String name;
	private String imgUrl;

	public String getWebUrl() {
		return webUrl;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

}
