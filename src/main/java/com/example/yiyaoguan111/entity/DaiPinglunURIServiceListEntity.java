package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of DaiPinglunURIServiceEntity.list.
 */
public class DaiPinglunURIServiceListEntity implements Serializable {

	private String sn;
	private String order_price;
	private String create_date;
	private String imgurl;
	private String id;

	public String getSn() {
		return sn;
	}

	public String getOrder_price() {
		return order_price;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getId() {
		return id;
	}

}
