package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of getIfReturns (GetIfReturnsAPI).
 */
public class GetIfReturnsEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
