package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetBrandProductEntity.list.
 */
public class GetBrandProductListEntity implements Serializable {

	private String name;
	private String pid;
	private String price;
	private String marketPrice;
	private String image;
	private String discount;

	public String getName() {
		return name;
	}

	public String getPid() {
		return pid;
	}

	public String getPrice() {
		return price;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getImage() {
		return image;
	}

	public String getDiscount() {
		return discount;
	}

}
