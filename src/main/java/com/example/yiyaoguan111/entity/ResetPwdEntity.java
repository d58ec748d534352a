package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of resetPwd (ResetPwdAPI).
 */
public class ResetPwdEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
