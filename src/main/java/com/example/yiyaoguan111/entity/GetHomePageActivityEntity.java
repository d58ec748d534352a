/*
 * Wraps a status code, a list of GetHomePageActivityListEntity entries and a moreurl string. It
 * offers getters, setters, a field-by-field constructor, a no-argument one that leaves all three
 * null, and a toString.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetHomePageActivityEntity implements Serializable {
	private String statusCode;
	private List<GetHomePageActivityListEntity> list;
	private String moreurl;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public List<GetHomePageActivityListEntity> getList() {
		return list;
	}

	public void setList(List<GetHomePageActivityListEntity> list) {
		this.list = list;
	}

	public String getMoreurl() {
		return moreurl;
	}

	public void setMoreurl(String moreurl) {
		this.moreurl = moreurl;
	}

	/**
	 * Stores statusCode, list and moreurl in that order, with no checks, so a null list stays null
	 * and getList returns it as is.
	 */
	public GetHomePageActivityEntity(String statusCode,
			List<GetHomePageActivityListEntity> list, String moreurl) {
		this.statusCode = statusCode;
		this.list = list;
		this.moreurl = moreurl;
	}

	@Override
	public String toString() {
		// list is printed through its own toString, so the detail shown for each entry depends on
		// that element class.
		return "GetHomePageActivityEntity [statusCode=" + statusCode
				+ ", list=" + list + ", moreurl=" + moreurl + "]";
	}

	public GetHomePageActivityEntity() {
		super();
	}

}
