package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Serializable reply for a cart change: an OrderInfo plus point, heji and statusCode strings. The
 * amounts are stored as text, so callers must parse them before doing arithmetic. Serialization
 * also requires OrderInfo to be serializable.
 */
public class AlterCartURIServiceEntity implements Serializable {

	private OrderInfo orderInfo;
	
	private String point;
	
	private String heji;
	
	private String statusCode;

	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getHeji() {
		return heji;
	}
	public void setHeji(String heji) {
		this.heji = heji;
	}
	
	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	/**
	 * Arguments follow the field order: orderInfo, point, heji, statusCode.
	 */
	public AlterCartURIServiceEntity(OrderInfo orderInfo, String point,
			String heji, String statusCode) {
		super();
		this.orderInfo = orderInfo;
		this.point = point;
		this.heji = heji;
		this.statusCode = statusCode;
	}
	public AlterCartURIServiceEntity() {
		super();
	}
	
	
	
	
	
	
}
