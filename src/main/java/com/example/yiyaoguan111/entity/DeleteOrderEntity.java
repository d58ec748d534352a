package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of deleteOrder (DeleteOrderAPI).
 */
public class DeleteOrderEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
