package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of ciaregister-V2 (CiaRegister_V2API).
 */
public class CiaRegister_V2_Entity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
