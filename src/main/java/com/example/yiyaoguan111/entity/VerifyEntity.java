package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of verify (VerifyAPI).
 */
public class VerifyEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
