package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of cancelMemberFavoriteProduct (CancelMemberFavoriteProductAPI).
 */
public class CancelMemberFavoriteProductEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
