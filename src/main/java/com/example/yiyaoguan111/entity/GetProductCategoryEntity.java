/*
 * Pairs a status code with a list of GetProductCategoryListEntity items, with getters, setters and
 * two constructors. The no-argument constructor leaves both fields null.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetProductCategoryEntity implements Serializable{
	private String statusCode;
	private List<GetProductCategoryListEntity> list;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public List<GetProductCategoryListEntity> getList() {
		return list;
	}
	public void setList(List<GetProductCategoryListEntity> list) {
		this.list = list;
	}
	/**
	 * Stores the list passed in itself rather than a copy.
	 */
	public GetProductCategoryEntity(String statusCode,
			List<GetProductCategoryListEntity> list) {
		this.statusCode = statusCode;
		this.list = list;
	}
	public GetProductCategoryEntity() {
	}
	
}
