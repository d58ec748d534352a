package com.example.yiyaoguan111.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录用户（ormlite）：每次登录、注册或切换推送都新加一行，读取时以最后一行为准
 *
 */
@DatabaseTable(tableName = "user")
public class User {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String sessionId;
	@DatabaseField
	private String userName;
	/**
	 * 推送开关的计数：奇偶表示开关
	 */
	@DatabaseField
	private int t;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getT() {
		return t;
	}

	public void setT(int t) {
		this.t = t;
	}
}
