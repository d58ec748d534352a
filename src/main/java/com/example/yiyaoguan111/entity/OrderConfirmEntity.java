package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of orderConfirm (OrderConfirmAPI).
 */
public class OrderConfirmEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
