/*
 * Carries a status code and two tab lists: down, with GetHomeLeftServiceLeftEntity items, and
 * head, with GetHomeLeftServiceTabEntity items. Plain getters and setters give access to them. No
 * constructor is declared, so only the default one exists and every field starts null.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetHomeLeftServiceEntity implements Serializable {
	/*## 接收参数说明： 
		statusCode:200代表成功，其余失败
		down:底部TAB
		head:头部TAB*/
	private String statusCode;
	private List<GetHomeLeftServiceLeftEntity> down;
	private List<GetHomeLeftServiceTabEntity> head;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public List<GetHomeLeftServiceLeftEntity> getDown() {
		return down;
	}
	public void setDown(List<GetHomeLeftServiceLeftEntity> down) {
		this.down = down;
	}
	public List<GetHomeLeftServiceTabEntity> getHead() {
		return head;
	}
	public void setHead(List<GetHomeLeftServiceTabEntity> head) {
		this.head = head;
	}
	
	
}
