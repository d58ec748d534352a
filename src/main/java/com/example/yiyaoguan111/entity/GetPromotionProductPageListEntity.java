package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetPromotionProductPageEntity.list.
 */
public class GetPromotionProductPageListEntity implements Serializable {

	private String pname;
	private String pid;
	private String marketPrice;
	private String price;
	private String image;

	public String getPname() {
		return pname;
	}

	public String getPid() {
		return pid;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getPrice() {
		return price;
	}

	public String getImage() {
		return image;
	}

}
