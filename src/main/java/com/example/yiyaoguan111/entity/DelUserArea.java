package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of delUserArea (DelUserAreaApi).
 */
public class DelUserArea implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
