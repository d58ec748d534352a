package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of ciaverify-V2 (Ciaverify_V2API).
 */
public class Ciaverify_V2_Entity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
