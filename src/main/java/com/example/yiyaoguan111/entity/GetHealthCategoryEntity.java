package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reply pairing a status code with a list of GetHealthCategoryListEntity categories.
 * Three constructors exist; the one-argument form sets only the category list and leaves
 * statusCode null.
 */
public class GetHealthCategoryEntity implements Serializable {

	private String statusCode;
	private List<GetHealthCategoryListEntity> category;
	
	public List<GetHealthCategoryListEntity> getCategory() {
		return category;
	}
	public void setCategory(List<GetHealthCategoryListEntity> category) {
		this.category = category;
	}
	
	
	/**
	 * Leaves statusCode null; use the two-argument constructor or setStatusCode to set it.
	 */
	public GetHealthCategoryEntity(List<GetHealthCategoryListEntity> category) {
		super();
		this.category = category;
	}
	

	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public GetHealthCategoryEntity(String statusCode,
			List<GetHealthCategoryListEntity> category) {
		super();
		this.statusCode = statusCode;
		this.category = category;
	}
	
	
	public GetHealthCategoryEntity() {
		super();
	}
	/**
	 * Prints only the category list, using each element's own toString, and leaves statusCode out.
	 */
	@Override
	public String toString() {
		return "GetHealthCategoryEntity [category=" + category + "]";
	}


	
}
