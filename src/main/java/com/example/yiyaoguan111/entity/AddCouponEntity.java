package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of addCoupon (AddCouponAPI).
 */
public class AddCouponEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
