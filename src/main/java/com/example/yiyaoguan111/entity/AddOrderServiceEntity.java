/*
 * Serializable holder for an add-order reply: a status code, an OrderCartEntity and an error
 * message, read and written through plain accessors. Java serialization of it succeeds only if the
 * referenced OrderCartEntity is itself serializable.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class AddOrderServiceEntity implements Serializable {

	private String statusCode;
	private OrderCartEntity orderCart;
	private String errorMessage;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public OrderCartEntity getOrderCart() {
		return orderCart;
	}
	public void setOrderCart(OrderCartEntity orderCart) {
		this.orderCart = orderCart;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Stores the three references as given, with no copying or null checks.
	 */
	public AddOrderServiceEntity(String statusCode, OrderCartEntity orderCart,
			String errorMessage) {
		super();
		this.statusCode = statusCode;
		this.orderCart = orderCart;
		this.errorMessage = errorMessage;
	}
	public AddOrderServiceEntity() {
		super();
	}
	
	
	
	
	
}
