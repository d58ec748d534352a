package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * A user row of the greenDAO table (dao.UserDao).
 */
public class UserEntity implements Serializable {

	private long id;
	private String username;
	private String logined_at;
	private String avatar;
	private String logined;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLogined_at() {
		return logined_at;
	}

	public void setLogined_at(String logined_at) {
		this.logined_at = logined_at;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getLogined() {
		return logined;
	}

	public void setLogined(String logined) {
		this.logined = logined;
	}

}
