package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of register (RegisterAPI).
 */
public class RegisterEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
