package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of addMemberFavoriteBrand (AddMemberFavoriteBrandAPI).
 */
public class AddMemberFavoriteBrandEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
