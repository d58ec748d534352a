package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of unionLogin (UnionLoginApi).
 */
public class UnionLoginEntity implements Serializable {

	private String statusCode;
	private String sessionId;

	public String getStatusCode() {
		return statusCode;
	}

	public String getSessionId() {
		return sessionId;
	}

}
