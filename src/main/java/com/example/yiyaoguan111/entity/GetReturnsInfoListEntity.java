package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetReturnsInfoEntity.obj.plist.
 */
public class GetReturnsInfoListEntity implements Serializable {

	private String name;
	private String pId;
	private String price;
	private String quantity;
	private String image;

	public String getName() {
		return name;
	}

	public String getpId() {
		return pId;
	}

	public String getPrice() {
		return price;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getImage() {
		return image;
	}

}
