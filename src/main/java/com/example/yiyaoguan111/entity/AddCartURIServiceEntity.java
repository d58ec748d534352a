package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of AddCartURIService (AddCartURIServiceAPI).
 */
public class AddCartURIServiceEntity implements Serializable {

	private String statusCode;
	private String msg;

	public String getStatusCode() {
		return statusCode;
	}

	public String getMsg() {
		return msg;
	}

}
