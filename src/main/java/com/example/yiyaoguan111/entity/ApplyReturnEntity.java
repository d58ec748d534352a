package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of applyReturn (ApplyReturnAPI).
 */
public class ApplyReturnEntity implements Serializable {

	private String statusCode;
	private List<ApplyReturnListEntity> list;

	public String getStatusCode() {
		return statusCode;
	}

	public List<ApplyReturnListEntity> getList() {
		return list;
	}

}
