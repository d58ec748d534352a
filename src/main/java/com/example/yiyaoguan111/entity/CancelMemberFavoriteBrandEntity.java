package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of cancelMemberFavoriteBrand (CancelMemberFavoriteBrandAPI).
 */
public class CancelMemberFavoriteBrandEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
