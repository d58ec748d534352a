/*
 * Bundles an Order, its list of items and a status code into one response object. The three parts
 * are stored independently, and none is checked against the others.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfoURIServiceEntity implements Serializable {
	private Order order;				//这是订单的具体信息
	private List<OrderInfoURIServiceListEntity> orderItemList;		//这是订单里面商品的信息
	private String statusCode;				//这是返回错误的码
	public Order getOrder() {
		return order;
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	public List<OrderInfoURIServiceListEntity> getOrderItemList() {
		return orderItemList;
	}
	public void setOrderItemList(List<OrderInfoURIServiceListEntity> orderItemList) {
		this.orderItemList = orderItemList;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	
	/**
	 * Takes the order first and the status code last, unlike most entities here, which take
	 * statusCode first.
	 */
	public OrderInfoURIServiceEntity(Order order,
			List<OrderInfoURIServiceListEntity> orderItemList, String statusCode) {
		super();		
		this.order = order;
		this.orderItemList = orderItemList;
		this.statusCode = statusCode;
	}
	public OrderInfoURIServiceEntity() {
		super();
	}
	
	
}
