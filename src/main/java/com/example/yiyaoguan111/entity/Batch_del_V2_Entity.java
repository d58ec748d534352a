package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of batch-del-V2 (Batch_del_V2_API).
 */
public class Batch_del_V2_Entity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
