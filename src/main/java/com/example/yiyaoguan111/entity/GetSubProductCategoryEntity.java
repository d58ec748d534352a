/*
 * Pairs a status code with a list of GetSubProductCategoryListEntity items. It matches
 * GetProductCategoryEntity in shape but uses its own element type.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetSubProductCategoryEntity implements Serializable{
	/*## 接收参数说明： 
		statusCode:200代表成功，其余失败
		list：商品子类
		List<GetSubProductCategoryListEntity>*/
	private String statusCode;
	private List<GetSubProductCategoryListEntity> list;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public List<GetSubProductCategoryListEntity> getList() {
		return list;
	}
	public void setList(List<GetSubProductCategoryListEntity> list) {
		this.list = list;
	}
	/**
	 * Keeps the passed list itself, so a null list stays null and later edits by the caller are
	 * visible here.
	 */
	public GetSubProductCategoryEntity(String statusCode,
			List<GetSubProductCategoryListEntity> list) {
		this.statusCode = statusCode;
		this.list = list;
	}
	public GetSubProductCategoryEntity() {
	}
	
	
}
