package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable cart reply holding the list of GetCartURIServiceListEntity lines plus statusCode,
 * point and heji strings. The list is kept by reference, so edits a caller makes to the list
 * returned by getCart change this object's contents. Point and heji are text and are not derived
 * from the cart lines here.
 */
public class GetCartURIServiceEntity implements Serializable{
	
	
	private List<GetCartURIServiceListEntity> cart;
	
	private String statusCode;
	
	private String point;
	
	private String heji;

	public List<GetCartURIServiceListEntity> getCart() {
		return cart;
	}

	public void setCart(List<GetCartURIServiceListEntity> cart) {
		this.cart = cart;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getHeji() {
		return heji;
	}

	public void setHeji(String heji) {
		this.heji = heji;
	}

	/**
	 * Takes the cart list first, then statusCode, point and heji.
	 */
	public GetCartURIServiceEntity(List<GetCartURIServiceListEntity> cart,
			String statusCode, String point, String heji) {
		super();
		this.cart = cart;
		this.statusCode = statusCode;
		this.point = point;
		this.heji = heji;
	}

	public GetCartURIServiceEntity() {
		super();
	}

	

}
