/*
 * Holds three Strings, a status code, logisticsCompany and expressNo, with getters and setters
 * only. No constructor is declared, so all three start null until set.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class GetReturnsLogisticsEntity implements Serializable {

	private String statusCode;
	private String logisticsCompany;
	private String expressNo;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getLogisticsCompany() {
		return logisticsCompany;
	}
	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}
	public String getExpressNo() {
		return expressNo;
	}
	public void setExpressNo(String expressNo) {
		this.expressNo = expressNo;
	}
	
}
