package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of OrderCartEntity.paymethodList.
 */
public class OrderCartListEntity implements Serializable {

	private String name;
	private String imgurl;
	private boolean isflag; // set on the screen, not in the reply
	private String paymethodId;
	private String paypluginId;

	public String getName() {
		return name;
	}

	public String getImgurl() {
		return imgurl;
	}

	public boolean isIsflag() {
		return isflag;
	}

	public void setIsflag(boolean isflag) {
		this.isflag = isflag;
	}

	public String getPaymethodId() {
		return paymethodId;
	}

	public String getPaypluginId() {
		return paypluginId;
	}

}
