package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reply carrying an error message, a status code and a list of DeliveryWayListEntity
 * options. The list is held by reference, so changes a caller makes to it after setDeliveryWayList
 * show through getDeliveryWayList. Serializing it needs the list and its elements to be
 * serializable.
 */
public class CdeliveryListURLServiceEntity implements Serializable {
	
	private String errorMessage;
	private String statusCode;
	private List<DeliveryWayListEntity> deliveryWayList;
	
	public void setErrorMessage(String errorMessage) {
		 this.errorMessage = errorMessage;
	 }
	 public String getErrorMessage() {
		 return errorMessage;
	}
	 public void setStatusCode(String statusCode) {
		 this.statusCode = statusCode;
	 }
	 public String getStatusCode() {
			 return statusCode;
	}
	 public void setDeliveryWayList(List<DeliveryWayListEntity> deliveryWayList) {
		 this.deliveryWayList = deliveryWayList;
	 }
	 public List<DeliveryWayListEntity> getDeliveryWayList() {
			 return deliveryWayList;
	 }
	/**
	 * Parameter order is errorMessage, statusCode, then the list; swapping the two strings
	 * compiles but mixes them up.
	 */
	public CdeliveryListURLServiceEntity(String errorMessage,
			String statusCode, List<DeliveryWayListEntity> deliveryWayList) {
		super();
		this.errorMessage = errorMessage;
		this.statusCode = statusCode;
		this.deliveryWayList = deliveryWayList;
	}
	public CdeliveryListURLServiceEntity() {
		super();
	}
	
	
	
	
	
	
}
