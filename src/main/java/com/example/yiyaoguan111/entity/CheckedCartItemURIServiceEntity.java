package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Serializable reply for a cart-item check, holding statusCode, point and heji as strings. Nothing
 * is parsed or validated, and the no-argument constructor leaves every field null.
 */
public class CheckedCartItemURIServiceEntity implements Serializable {
	
	private String statusCode;
	
	private String point;
	
	private String heji;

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

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Arguments are statusCode, point, heji, which differs from the order in which the fields are
	 * declared.
	 */
	public CheckedCartItemURIServiceEntity(String statusCode, String point,
			String heji) {
		super();
		this.statusCode = statusCode;
		this.point = point;
		this.heji = heji;
	}

	public CheckedCartItemURIServiceEntity() {
		super();
	}

	
	
	
	
	
	
}
