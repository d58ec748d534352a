/*
 * Describes one coupon by its id, name, start and end dates and a minimum price, all kept as text.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class OrderCouponCodeListServiceListEntity implements Serializable {
	
	private String id;				// 优惠券的ID
	private String end_date;    	//结束时间
	/**
	 * The accessors follow each field's spelling exactly, getBegin_Date beside getEnd_date, so
	 * callers must match each case.
	 */
	private String begin_Date;  	//开始时间
	/**
	 * Kept as a String, so comparing it with an order total means parsing it first.
	 */
	private String minimum_price;	//最小值
	private String name;        	//优惠券的名字
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getBegin_Date() {
		return begin_Date;
	}
	public void setBegin_Date(String begin_Date) {
		this.begin_Date = begin_Date;
	}
	public String getMinimum_price() {
		return minimum_price;
	}
	public void setMinimum_price(String minimum_price) {
		this.minimum_price = minimum_price;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Takes the end date before the begin date, and because both are Strings, swapped arguments
	 * compile without error.
	 */
	public OrderCouponCodeListServiceListEntity(String id, String end_date,
			String begin_Date, String minimum_price, String name) {
		super();
		this.id = id;
		this.end_date = end_date;
		this.begin_Date = begin_Date;
		this.minimum_price = minimum_price;
		this.name = name;
	}
	public OrderCouponCodeListServiceListEntity() {
		super();
	}
	

}
