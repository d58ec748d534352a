package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of barCodeScan-V2 (BarCodeScanAPI).
 */
public class BarCodeScanEntity implements Serializable {

	private String statusCode;
	private String pid;
	private String name;

	public String getStatusCode() {
		return statusCode;
	}

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

}
