package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetAddress.list.
 */
public class GetAddressList implements Serializable {

	private boolean flag; // set on the screen, not in the reply
	private String id;
	private String name;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
