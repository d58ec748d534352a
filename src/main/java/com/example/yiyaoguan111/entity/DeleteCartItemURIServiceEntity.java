package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Serializable reply for deleting a cart item, holding a status code and a heji string. Both are
 * stored unparsed, and the empty constructor leaves them null.
 */
public class DeleteCartItemURIServiceEntity implements Serializable {
	
	private String statusCode;
	
	private String heji;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getHeji() {
		return heji;
	}

	public void setHeji(String heji) {
		this.heji = heji;
	}

	public DeleteCartItemURIServiceEntity(String statusCode, String heji) {
		super();
		this.statusCode = statusCode;
		this.heji = heji;
	}

	public DeleteCartItemURIServiceEntity() {
		super();
	}

	
	
	
	
	
}
