package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetHomePageActivityEntity.list.
 */
public class GetHomePageActivityListEntity implements Serializable {

	private String name;
	private String aid;
	private String type;
	private String html5url;
	private String imgUrl;

	public String getName() {
		return name;
	}

	public String getAid() {
		return aid;
	}

	public String getType() {
		return type;
	}

	public String getHtml5url() {
		return html5url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

}
