package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Serializable reply with a status code and a sum, both strings. Callers must parse sum before
 * using it as a number.
 */
public class GetCartSumURIServiceEntity implements Serializable {
	private String statusCode;
	private String sum;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getSum() {
		return sum;
	}
	public void setSum(String sum) {
		this.sum = sum;
	}
	public GetCartSumURIServiceEntity(String statusCode, String sum) {
		super();
		this.statusCode = statusCode;
		this.sum = sum;
	}
	public GetCartSumURIServiceEntity() {
		super();
	}
	
	
}
