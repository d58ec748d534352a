/*
 * Wraps a payment result: a status code, a pay type string and an OrderRequestVO holding the
 * payment request fields.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class OrderPayServiceEntity implements Serializable {
	private String statusCode;
	private String payType;
	/**
	 * The nested object is stored by reference, and since OrderRequestVO is Serializable, the
	 * wrapper serializes together with it.
	 */
	private OrderRequestVO requestVO;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public OrderRequestVO getRequestVO() {
		return requestVO;
	}
	public void setRequestVO(OrderRequestVO requestVO) {
		this.requestVO = requestVO;
	}
	public OrderPayServiceEntity(String statusCode, String payType,
			OrderRequestVO requestVO) {
		super();
		this.statusCode = statusCode;
		this.payType = payType;
		this.requestVO = requestVO;
	}
	public OrderPayServiceEntity() {
		super();
	}
	
	
}
