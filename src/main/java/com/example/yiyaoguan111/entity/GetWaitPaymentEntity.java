/*
 * Pairs a status code with a list of GetWaitPaymentListEntity items, with getters, setters and a
 * constructor that takes statusCode first, then list.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetWaitPaymentEntity implements Serializable {
	private String statusCode;
	private List<GetWaitPaymentListEntity> list;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public List<GetWaitPaymentListEntity> getList() {
		return list;
	}

	public void setList(List<GetWaitPaymentListEntity> list) {
		this.list = list;
	}

	/**
	 * Stores both references without checks, and the no-argument constructor leaves both null.
	 */
	public GetWaitPaymentEntity(String statusCode,
			List<GetWaitPaymentListEntity> list) {
		super();
		this.statusCode = statusCode;
		this.list = list;
	}

	public GetWaitPaymentEntity() {
		super();
	}

}
