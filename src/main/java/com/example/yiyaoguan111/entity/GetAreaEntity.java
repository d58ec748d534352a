package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reply pairing a status code with a list of GetAreaListEntity entries. The list is
 * stored and returned as the same reference, and both fields start null when the no-argument
 * constructor is used.
 */
public class GetAreaEntity implements Serializable {

	private String statusCode;
	private List<GetAreaListEntity> list;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public List<GetAreaListEntity> getList() {
		return list;
	}
	public void setList(List<GetAreaListEntity> list) {
		this.list = list;
	}
	public GetAreaEntity(String statusCode, List<GetAreaListEntity> list) {
		super();
		this.statusCode = statusCode;
		this.list = list;
	}
	public GetAreaEntity() {
		super();
	}
	
	
	
	
	
}
