package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of createOrderService-V2 (CreateOrderServiceAPI).
 */
public class CreateOrderServiceEntity implements Serializable {

	private String statusCode;
	private String payType;
	private String payFlag;
	private RequestVOEntity requestVOEntity;
	private String errorMessage;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayFlag() {
		return payFlag;
	}

	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}

	public RequestVOEntity getRequestVOEntity() {
		return requestVOEntity;
	}

	public void setRequestVOEntity(RequestVOEntity requestVOEntity) {
		this.requestVOEntity = requestVOEntity;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
