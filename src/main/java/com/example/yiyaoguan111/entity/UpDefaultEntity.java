package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of upDefault (UpDefaultAPI).
 */
public class UpDefaultEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
