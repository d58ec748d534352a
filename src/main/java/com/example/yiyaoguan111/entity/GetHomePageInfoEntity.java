/*
 * Pairs a status code with a single nested GetHomePageInfoHPEntity in hp, which carries the
 * content lists. Getters and setters give direct access, and toString prints both fields.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class GetHomePageInfoEntity implements Serializable {
	// 接收参数信息请求一、状态码（statusCode）
	private String statusCode;
	private GetHomePageInfoHPEntity hp;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public GetHomePageInfoHPEntity getHp() {
		return hp;
	}

	public void setHp(GetHomePageInfoHPEntity hp) {
		this.hp = hp;
	}

	/**
	 * Stores both references as given, so hp is neither copied nor checked and may be null.
	 */
	public GetHomePageInfoEntity(String statusCode, GetHomePageInfoHPEntity hp) {
		super();
		this.statusCode = statusCode;
		this.hp = hp;
	}

	public GetHomePageInfoEntity() {
		super();
	}

	@Override
	public String toString() {
		return "GetHomePageInfoEntity [statusCode=" + statusCode + ", hp="
				+ hp + "]";
	}

}
