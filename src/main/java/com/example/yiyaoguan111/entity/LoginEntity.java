package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of login (LoginAPI).
 */
public class LoginEntity implements Serializable {

	private String statusCode;
	private String sessionId;
	private String reminder;

	public String getStatusCode() {
		return statusCode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getReminder() {
		return reminder;
	}

}
