/*
 * Pairs a status code with a list of GetWaitReceiveListEntity items, using the same layout as
 * GetWaitPaymentEntity: getters, setters and two constructors.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetWaitReceiveEntity implements Serializable {

	private String statusCode;
	private List<GetWaitReceiveListEntity> list;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public List<GetWaitReceiveListEntity> getList() {
		return list;
	}

	public void setList(List<GetWaitReceiveListEntity> list) {
		this.list = list;
	}

	/**
	 * Takes statusCode then list and keeps both as given. Nothing checks that the list is
	 * non-null.
	 */
	public GetWaitReceiveEntity(String statusCode,
			List<GetWaitReceiveListEntity> list) {
		super();
		this.statusCode = statusCode;
		this.list = list;
	}

	public GetWaitReceiveEntity() {
		super();
	}

}
