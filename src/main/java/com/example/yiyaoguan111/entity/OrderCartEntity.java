package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The cart being checked out: AddOrderServiceEntity.orderCart.
 */
public class OrderCartEntity implements Serializable {

	private Receiver receiver;
	private List<OrderCartListEntity> paymethodList;
	private String price;
	private String freight;
	private String deliveryName;
	private String deliveryInstro;
	private String deliveryId;
	private String amountPayable;

	public Receiver getReceiver() {
		return receiver;
	}

	public List<OrderCartListEntity> getPaymethodList() {
		return paymethodList;
	}

	public String getPrice() {
		return price;
	}

	public String getFreight() {
		return freight;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public String getDeliveryInstro() {
		return deliveryInstro;
	}

	public String getDeliveryId() {
		return deliveryId;
	}

	public String getAmountPayable() {
		return amountPayable;
	}

	/**
	 * The address the order goes to.
	 */
	public static class Receiver implements Serializable {

		private String areaName;
		private String address;
		private String consignee;
		private String phone;
		private String receiverId;

		public String getAreaName() {
			return areaName;
		}

		public String getAddress() {
			return address;
		}

		public String getConsignee() {
			return consignee;
		}

		public String getPhone() {
			return phone;
		}

		public String getReceiverId() {
			return receiverId;
		}
	}

}
