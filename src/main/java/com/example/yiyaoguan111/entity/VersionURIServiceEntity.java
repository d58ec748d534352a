package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of VersionURIService (VersionURIServiceAPI).
 */
public class VersionURIServiceEntity implements Serializable {

	private String statusCode;
	private String isnew;

	public String getStatusCode() {
		return statusCode;
	}

	public String getIsnew() {
		return isnew;
	}

}
