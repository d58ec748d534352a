package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetHomeLeftServiceEntity.head.
 */
public class GetHomeLeftServiceTabEntity implements Serializable {

	private String txt;
	private String url;

	public String getTxt() {
		return txt;
	}

	public String getUrl() {
		return url;
	}

}
