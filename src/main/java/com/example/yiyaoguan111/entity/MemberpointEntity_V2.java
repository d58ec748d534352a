/*
 * Carries the same four text values as the point summary holder, plus a show flag and a link, both
 * named with the jklx prefix. Every field is a String with a plain getter and setter and no
 * validation.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class MemberpointEntity_V2 implements Serializable {
	
	private String statusCode;
	private String username;
	private String pointSum;
	private String signSuccess;
	private String isJklxShow;
	private String jklxUrl;
	

	public String getJklxUrl() {
		return jklxUrl;
	}
	public void setJklxUrl(String jklxUrl) {
		this.jklxUrl = jklxUrl;
	}
	/**
	 * The show flag is a String, not a boolean, so callers compare its text themselves.
	 */
	public String getIsJklxShow() {
		return isJklxShow;
	}
	public void setIsJklxShow(String isJklxShow) {
		this.isJklxShow = isJklxShow;
	}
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
	 * Takes six String parameters in a fixed order, and swapping two of them still compiles, so
	 * call sites must keep this order.
	 */
	public MemberpointEntity_V2(String statusCode, String username,
			String pointSum, String signSuccess, String isJklxShow,
			String jklxUrl) {
		super();
		this.statusCode = statusCode;
		this.username = username;
		this.pointSum = pointSum;
		this.signSuccess = signSuccess;
		this.isJklxShow = isJklxShow;
		this.jklxUrl = jklxUrl;
	}
	public MemberpointEntity_V2() {
		super();
	}
	
}
