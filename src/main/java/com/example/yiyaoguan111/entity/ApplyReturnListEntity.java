package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of ApplyReturnEntity.list.
 */
public class ApplyReturnListEntity implements Serializable {

	private boolean agree; // set on the screen, not in the reply
	private int count; // set on the screen, not in the reply
	private String productId;
	private String name;
	private String sn;
	private String price;
	private String quantity;
	private String thumbnail;

	public boolean isAgree() {
		return agree;
	}

	public void setAgree(boolean agree) {
		this.agree = agree;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getProductId() {
		return productId;
	}

	public String getName() {
		return name;
	}

	public String getSn() {
		return sn;
	}

	public String getPrice() {
		return price;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getThumbnail() {
		return thumbnail;
	}

}
