package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of upOrder (UpOrderAPI).
 */
public class UpOrderEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
