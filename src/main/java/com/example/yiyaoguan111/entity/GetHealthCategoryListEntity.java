/*
 * Holds one category together with its plan list, as a plain mutable bean with getters, setters
 * and two constructors. Nothing is checked or copied: each setter and the full constructor store
 * exactly the reference they receive.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetHealthCategoryListEntity implements Serializable {
	/*## 接收参数说明： 
		category_id:健康计划分类Id
		category_name:健康计划类别名称
		planList:健康计划*/
	private String category_id;
	private String category_name;
	/**
	 * Null until set. The list object handed in is kept itself, so any later edits the caller
	 * makes to that list are visible through getPlanList.
	 */
	private List<GetHealtyCategoryPlanListEntity> planList;
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public List<GetHealtyCategoryPlanListEntity> getPlanList() {
		return planList;
	}
	public void setPlanList(List<GetHealtyCategoryPlanListEntity> planList) {
		this.planList = planList;
	}
	public GetHealthCategoryListEntity(String category_id,
			String category_name,
			List<GetHealtyCategoryPlanListEntity> planList) {
		this.category_id = category_id;
		this.category_name = category_name;
		this.planList = planList;
	}
	public GetHealthCategoryListEntity() {
	}
	@Override
	public String toString() {
		// Null fields print as "null", and planList is appended through its own toString.
		return "GetHealthCategoryListEntity [category_id=" + category_id
				+ ", category_name=" + category_name + ", planList=" + planList
				+ "]";
	}
	
	
}
