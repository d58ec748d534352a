package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of addPrescription-V2 (AddPrescription_V2_API).
 */
public class AddPrescription_V2_Entity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
