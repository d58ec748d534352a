package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetMeReturnsEntity.list.
 */
public class GetMeReturnsListEntity implements Serializable {

	private String ordersId;
	private String rid;
	private String status;
	private String name;
	private String price;
	private String quantity;
	private String img;

	public String getOrdersId() {
		return ordersId;
	}

	public String getRid() {
		return rid;
	}

	public String getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getImg() {
		return img;
	}

}
