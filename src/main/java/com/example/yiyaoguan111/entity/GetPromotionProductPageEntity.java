/*
 * Holds a page of GetPromotionProductPageListEntity items with a moreurl string and a status code.
 * It has the same shape as GetMemberFavoriteProductPageEntity apart from the item type and its
 * added toString.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetPromotionProductPageEntity implements Serializable {
	/*
	 * # 接收参数说明（此处的list为普通集合）： 6 "image": "", "marketPrice": "", "pid":
	 * "",字符串 "pname": "" "price": "" "zk": "" "list": [{}, {} ], "moreurl":
	 * "", "statusCode": ""
	 */
	private List<GetPromotionProductPageListEntity> list;
	private String moreurl;
	private String statusCode;

	public List<GetPromotionProductPageListEntity> getList() {
		return list;
	}

	public void setList(List<GetPromotionProductPageListEntity> list) {
		this.list = list;
	}

	public String getMoreurl() {
		return moreurl;
	}

	public void setMoreurl(String moreurl) {
		this.moreurl = moreurl;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String toString() {
		// Prints list, moreurl and statusCode in field order, with list rendered through its own
		// toString.
		return "GetPromotionProductPageEntity [list=" + list + ", moreurl="
				+ moreurl + ", statusCode=" + statusCode + "]";
	}

	/**
	 * moreurl and statusCode are both Strings, so mixing up those two arguments compiles and
	 * stores each value in the other's field.
	 */
	public GetPromotionProductPageEntity(
			List<GetPromotionProductPageListEntity> list, String moreurl,
			String statusCode) {
		super();
		this.list = list;
		this.moreurl = moreurl;
		this.statusCode = statusCode;
	}

	public GetPromotionProductPageEntity() {
		super();
	}

}
