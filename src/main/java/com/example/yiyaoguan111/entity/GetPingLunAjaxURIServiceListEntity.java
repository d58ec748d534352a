package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetPingLunAjaxURIServiceEntity.list.
 */
public class GetPingLunAjaxURIServiceListEntity implements Serializable {

	private String username;
	private String content;
	private String create_date;

	public String getUsername() {
		return username;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_date() {
		return create_date;
	}

}
