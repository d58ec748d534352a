package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetCartURIServiceEntity.cart.
 */
public class GetCartURIServiceListEntity implements Serializable {

	private String productid;
	private String checked;
	private String product_name;
	private String price;
	private String imgurl;
	private String guige;
	private String quantity;

	public String getProductid() {
		return productid;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getPrice() {
		return price;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getGuige() {
		return guige;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

}
