package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of fullSearch (FullSearchAPI).
 */
public class FullSearchEntity implements Serializable {

	private String statusCode;
	private List<FullSearchListEntity> list;

	public String getStatusCode() {
		return statusCode;
	}

	public List<FullSearchListEntity> getList() {
		return list;
	}

}
