/*
 * Summarises an order as text totals (amount payable, freight, goods price and discount), two item
 * counts split into gifts and non-gifts, and a list of OrderInfoList line items. Values go in
 * through the constructor or the setters and come out through the getters unchanged.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
	private String amountPayable;	// 应付金额
	private String freight;			// 运费
	/**
	 * The counts are Strings too, so adding the gift and non-gift counts means parsing each one
	 * first.
	 */
	private String goodSizeGift;		// 赠品的总数
	private String goodSizeNoGift;  // 商品的总数
	/**
	 * The list is held by reference, not copied, and may be null.
	 */
	private List<OrderInfoList> orderItemList;
	private String price;			// 商品的总价
	private String promotionDiscount;	// 商品的总折扣
	public String getAmountPayable() {
		return amountPayable;
	}
	public void setAmountPayable(String amountPayable) {
		this.amountPayable = amountPayable;
	}
	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public String getGoodSizeGift() {
		return goodSizeGift;
	}
	public void setGoodSizeGift(String goodSizeGift) {
		this.goodSizeGift = goodSizeGift;
	}
	public String getGoodSizeNoGift() {
		return goodSizeNoGift;
	}
	public void setGoodSizeNoGift(String goodSizeNoGift) {
		this.goodSizeNoGift = goodSizeNoGift;
	}
	public List<OrderInfoList> getOrderItemList() {
		return orderItemList;
	}
	public void setOrderItemList(List<OrderInfoList> orderItemList) {
		this.orderItemList = orderItemList;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPromotionDiscount() {
		return promotionDiscount;
	}
	public void setPromotionDiscount(String promotionDiscount) {
		this.promotionDiscount = promotionDiscount;
	}
	/**
	 * Parameters are in alphabetical order: amountPayable, freight, goodSizeGift, goodSizeNoGift,
	 * orderItemList, price, promotionDiscount. For example, new OrderInfo("9.00", "1.00", ...)
	 * sets amountPayable to 9.00 and freight to 1.00.
	 */
	public OrderInfo(String amountPayable, String freight, String goodSizeGift,
			String goodSizeNoGift, List<OrderInfoList> orderItemList,
			String price, String promotionDiscount) {
		super();
		this.amountPayable = amountPayable;
		this.freight = freight;
		this.goodSizeGift = goodSizeGift;
		this.goodSizeNoGift = goodSizeNoGift;
		this.orderItemList = orderItemList;
		this.price = price;
		this.promotionDiscount = promotionDiscount;
	}
	public OrderInfo() {
		super();
	}
	
}
