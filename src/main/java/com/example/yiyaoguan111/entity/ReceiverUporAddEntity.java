package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of receiverUporAdd (ReceiverUporAddAPI).
 */
public class ReceiverUporAddEntity implements Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

}
