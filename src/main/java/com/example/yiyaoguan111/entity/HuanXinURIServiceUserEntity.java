package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of HuanXinURIServiceEntity.entities.
 */
public class HuanXinURIServiceUserEntity implements Serializable {

	private String username;

	public String getUsername() {
		return username;
	}

}
