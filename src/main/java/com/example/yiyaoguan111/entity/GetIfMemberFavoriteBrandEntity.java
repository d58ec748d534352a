/*
 * Holds only a status code string, so any outcome a caller reads from this object comes from
 * comparing that text.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class GetIfMemberFavoriteBrandEntity implements Serializable {
	/*
	 * 此处的String为状态码
	 */
	private String statusCode;

	public GetIfMemberFavoriteBrandEntity(String statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public GetIfMemberFavoriteBrandEntity() {
		super();
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

}
