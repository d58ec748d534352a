package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetUserAreaEntity.list.
 */
public class GetUserAreaListEntity implements Serializable {

	private String areaName;
	private String phone;
	private String receiverId;
	private String area;
	private String consignee;
	private String address;
	private String isDefault;

	public String getAreaName() {
		return areaName;
	}

	public String getPhone() {
		return phone;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public String getArea() {
		return area;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getAddress() {
		return address;
	}

	public String getIsDefault() {
		return isDefault;
	}

}
