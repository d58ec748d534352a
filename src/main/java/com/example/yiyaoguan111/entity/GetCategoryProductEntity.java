package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getCategoryProduct (GetCategoryProductAPI) and getCategoryAssist (GetCategoryAssistAPI).
 */
public class GetCategoryProductEntity implements Serializable {

	private String statusCode;
	private List<GetCategoryProductListEntity> list;

	public String getStatusCode() {
		return statusCode;
	}

	public List<GetCategoryProductListEntity> getList() {
		return list;
	}

}
