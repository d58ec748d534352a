/*
 * Holds the result of a freight query as text: a status code, the freight charge, the amount
 * payable and the goods total.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class OrderFreightEntity implements Serializable {
	private String statusCode;	// 返回的错误码
	private String freight;		 // 运费
	/**
	 * This class enforces no relation among the amounts; whatever sets them decides how
	 * amountPayable relates to price and freight.
	 */
	private String amountPayable; // 应付金额
	private String price;		 // 商品总价
	
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public String getAmountPayable() {
		return amountPayable;
	}
	public void setAmountPayable(String amountPayable) {
		this.amountPayable = amountPayable;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	/**
	 * Parameters run statusCode, freight, amountPayable, price, matching the field order.
	 */
	public OrderFreightEntity(String statusCode, String freight,
			String amountPayable, String price) {
		super();
		this.statusCode = statusCode;
		this.freight = freight;
		this.amountPayable = amountPayable;
		this.price = price;
	}
	public OrderFreightEntity() {
		super();
	}
}
