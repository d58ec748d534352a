package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of addReturnLogistics (AddReturnLogisticsAPI).
 */
public class AddReturnLogisticsEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
