package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of upPwd (UpPwdAPI).
 */
public class UpPwdEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
