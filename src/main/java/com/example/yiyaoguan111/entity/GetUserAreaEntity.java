package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getUserArea (GetUserAreaAPI).
 */
public class GetUserAreaEntity implements Serializable {

	private List<GetUserAreaListEntity> list;
	private String statusCode;

	public List<GetUserAreaListEntity> getList() {
		return list;
	}

	public String getStatusCode() {
		return statusCode;
	}

}
