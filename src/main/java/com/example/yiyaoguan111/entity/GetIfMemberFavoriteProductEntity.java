package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of getIfMemberFavoriteProduct (GetIfMemberFavoriteProductAPI).
 */
public class GetIfMemberFavoriteProductEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
