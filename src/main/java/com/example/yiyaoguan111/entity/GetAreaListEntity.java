package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetAreaEntity.list.
 */
public class GetAreaListEntity implements Serializable {

	private String consignee;
	private String phone;
	private String zipCode;
	private String isDefault;
	private String address;

	public String getConsignee() {
		return consignee;
	}

	public String getPhone() {
		return phone;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getAddress() {
		return address;
	}

}
