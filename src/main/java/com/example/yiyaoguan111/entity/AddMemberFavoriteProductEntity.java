package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of addMemberFavoriteProduct (AddMemberFavoriteProductAPI).
 */
public class AddMemberFavoriteProductEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
