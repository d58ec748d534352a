package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * The product itself: GetProductEntity.obj.
 */
public class GetProductObjectEntity implements Serializable {

	private String name;
	private String price;
	private String zk;
	private String marketPrice;
	private String guige;
	private String isPrescription;
	private String pid;
	private String purl;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getZk() {
		return zk;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getGuige() {
		return guige;
	}

	public String getIsPrescription() {
		return isPrescription;
	}

	public String getPid() {
		return pid;
	}

	public String getPurl() {
		return purl;
	}

}
