/*
 * Serializable pair of a status code and a notenough string, both kept as unparsed text. The
 * no-argument constructor leaves both fields null until the setters run.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class AgainChooseItemURIServiceEntity implements Serializable {
	
	private String statusCode;
	private String notenough;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getNotenough() {
		return notenough;
	}
	public void setNotenough(String notenough) {
		this.notenough = notenough;
	}
	public AgainChooseItemURIServiceEntity(String statusCode, String notenough) {
		super();
		this.statusCode = statusCode;
		this.notenough = notenough;
	}
	public AgainChooseItemURIServiceEntity() {
		super();
	}
	
	
	
	
}
