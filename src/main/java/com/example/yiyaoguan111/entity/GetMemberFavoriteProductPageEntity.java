/*
 * Holds one page of GetMemberFavoriteProductPageListEntity items, each describing a product, with
 * a moreurl string and a status code. Access is through getters, setters and two constructors.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetMemberFavoriteProductPageEntity implements Serializable {
	/*
	 * "list": [ { # 接收参数说明： 6 "image": "", "marketPrice": "", "pid": "",
	 * "pname": "", "price": "", "zk": "" } ], "moreurl": "", "statusCode": ""
	 */
	private List<GetMemberFavoriteProductPageListEntity> list;
	private String moreurl;
	/**
	 * statusCode is text, so any check against it compares strings rather than numbers.
	 */
	private String statusCode;

	public List<GetMemberFavoriteProductPageListEntity> getList() {
		return list;
	}

	public void setList(List<GetMemberFavoriteProductPageListEntity> list) {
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

	/**
	 * The order is list, moreurl, statusCode. The last two are both Strings, so passing them the
	 * wrong way round compiles and stores each value in the wrong field.
	 */
	public GetMemberFavoriteProductPageEntity(
			List<GetMemberFavoriteProductPageListEntity> list, String moreurl,
			String statusCode) {
		super();
		this.list = list;
		this.moreurl = moreurl;
		this.statusCode = statusCode;
	}

	public GetMemberFavoriteProductPageEntity() {
		super();
	}

}
