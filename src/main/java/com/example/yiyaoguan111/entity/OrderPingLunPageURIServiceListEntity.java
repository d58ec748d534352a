package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of OrderPingLunPageURIServiceEntity.list.
 */
public class OrderPingLunPageURIServiceListEntity implements Serializable {

	private String name;
	private String quantity;
	private String price;
	private String image;
	private String product_id;
	private String order_id;

	public String getName() {
		return name;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getPrice() {
		return price;
	}

	public String getImage() {
		return image;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getOrder_id() {
		return order_id;
	}

}
