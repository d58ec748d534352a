package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetProductEntity.rlist.
 */
public class GetProductRListEntity implements Serializable {

	private String name;
	private String price;
	private String image;
	private String pid;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getImage() {
		return image;
	}

	public String getPid() {
		return pid;
	}

}
