package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of FeelBackAddURIService (FeelBackAddURIServiceAPI).
 */
public class FeelBackAddURIServiceEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
