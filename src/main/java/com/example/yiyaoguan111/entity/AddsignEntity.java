package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of addsign (AddsignAPI).
 */
public class AddsignEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
