package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of delPrescription-V2 (DelPrescription_V2_API).
 */
public class DelPrescription_V2_Entity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
