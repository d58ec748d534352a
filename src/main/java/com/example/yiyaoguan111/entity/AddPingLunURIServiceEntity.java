package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of AddPingLunURIService (AddPingLunURIServiceAPI).
 */
public class AddPingLunURIServiceEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
