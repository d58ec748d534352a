/*
 * Holds one page of GetMemberFavoriteBrandPageListEntity items together with a moreurl string and
 * a status code, as a mutable bean with two constructors. It has no toString override.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetMemberFavoriteBrandPageEntity implements Serializable {
	/*
	 * "list": [ { # 接收参数说明： 3 "img":"", "vname":"", "ip_logo":"" } ], "moreurl":
	 * "", "statusCode": ""
	 */
	private List<GetMemberFavoriteBrandPageListEntity> list;
	private String moreurl;
	private String statusCode;

	public List<GetMemberFavoriteBrandPageListEntity> getList() {
		return list;
	}

	public void setList(List<GetMemberFavoriteBrandPageListEntity> list) {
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
	 * Takes list, moreurl and statusCode in that order. Because moreurl and statusCode are both
	 * Strings, swapping those two arguments still compiles and silently stores each value in the
	 * other's field.
	 */
	public GetMemberFavoriteBrandPageEntity(
			List<GetMemberFavoriteBrandPageListEntity> list, String moreurl,
			String statusCode) {
		super();
		this.list = list;
		this.moreurl = moreurl;
		this.statusCode = statusCode;
	}

	public GetMemberFavoriteBrandPageEntity() {
		super();
	}

}
