/*
 * Holds a member's point summary as four text values: a status code, the user name, the point
 * total and a sign-in result. It is filled through the constructor or the setters and read back
 * through the getters, with no check on any value.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class MemberpointEntity implements Serializable {
	private String statusCode;
	private String username;
	private String pointSum;
	private String signSuccess;
	
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPointSum() {
		return pointSum;
	}
	public void setPointSum(String pointSum) {
		this.pointSum = pointSum;
	}
	public String getSignSuccess() {
		return signSuccess;
	}
	public void setSignSuccess(String signSuccess) {
		this.signSuccess = signSuccess;
	}
	/**
	 * All four arguments are Strings, so only their order decides which field each one fills.
	 */
	public MemberpointEntity(String statusCode, String username,
			String pointSum, String signSuccess) {
		super();
		this.statusCode = statusCode;
		this.username = username;
		this.pointSum = pointSum;
		this.signSuccess = signSuccess;
	}
	public MemberpointEntity() {
		super();
	}
	
}
