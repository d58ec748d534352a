package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of addReturn (AddReturnAPI).
 */
public class AddReturnEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
