/*
 * Pairs a status code with a list of coupon entries, each an OrderCouponCodeListServiceListEntity.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class OrderCouponCodeListServiceEntity implements Serializable {
	private String statusCode;
	/**
	 * The constructor and the setter keep the caller's list reference rather than a copy, so later
	 * changes to that list show through the getter, and a null list stays null.
	 */
	private List<OrderCouponCodeListServiceListEntity> couponList;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public List<OrderCouponCodeListServiceListEntity> getCouponList() {
		return couponList;
	}
	public void setCouponList(List<OrderCouponCodeListServiceListEntity> couponList) {
		this.couponList = couponList;
	}
	public OrderCouponCodeListServiceEntity(String statusCode,
			List<OrderCouponCodeListServiceListEntity> couponList) {
		super();
		this.statusCode = statusCode;
		this.couponList = couponList;
	}
	public OrderCouponCodeListServiceEntity() {
		super();
	}
	
}
