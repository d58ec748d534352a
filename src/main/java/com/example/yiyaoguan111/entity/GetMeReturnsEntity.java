/*
 * Holds a list of GetMeReturnsListEntity entries with a status code, exposed through getters,
 * setters, two constructors and a toString.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetMeReturnsEntity implements Serializable {

	/*
	 * "statusCode": 200, "list": [ { # 接收参数说明： 6 "orderNo": "", "imgUrl": "",
	 * "title": "", "invtitle": "", "refundId": "", "state": ""
	 */
	private List<GetMeReturnsListEntity> list;
	private String statusCode;

	public List<GetMeReturnsListEntity> getList() {
		return list;
	}

	public void setList(List<GetMeReturnsListEntity> list) {
		this.list = list;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Takes list before statusCode, the reverse of GetWaitPaymentEntity's constructor. Swapping
	 * them will not compile, because the parameter types differ.
	 */
	public GetMeReturnsEntity(List<GetMeReturnsListEntity> list,
			String statusCode) {
		super();
		this.list = list;
		this.statusCode = statusCode;
	}

	public GetMeReturnsEntity() {
		super();
	}

	@Override
	public String toString() {
		return "GetMeReturnsEntity [list=" + list + ", statusCode="
				+ statusCode + "]";
	}

}
