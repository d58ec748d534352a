package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of findPwd (FindPwdAPI).
 */
public class FindPwdEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
