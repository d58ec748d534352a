/*
 * Describes one product entry with six String fields, set either all at once through the
 * six-argument constructor or one at a time through the setters. It has no toString override.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class GetMemberFavoriteProductPageListEntity implements Serializable {
	/*
	 * # 接收参数说明： 6 "image": "", "marketPrice": "", "pid": "", "pname": "",
	 * "price": "", "zk": ""
	 */
	private String image;
	/**
	 * Prices are kept as text, so comparing marketPrice with price, or doing any arithmetic on
	 * them, needs parsing first, and non-numeric text makes that parse fail.
	 */
	private String marketPrice;
	private String pid;
	private String pname;
	private String price;
	private String zk;

	/**
	 * All six parameters are Strings, so a wrong order still compiles. For example, passing price
	 * before marketPrice swaps the two values without any error.
	 */
	public GetMemberFavoriteProductPageListEntity(String image,
			String marketPrice, String pid, String pname, String price,
			String zk) {
		super();
		this.image = image;
		this.marketPrice = marketPrice;
		this.pid = pid;
		this.pname = pname;
		this.price = price;
		this.zk = zk;
	}

	public GetMemberFavoriteProductPageListEntity() {
		super();
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getZk() {
		return zk;
	}

	public void setZk(String zk) {
		this.zk = zk;
	}

}
