/*
 * Carries the values for recording a return's shipment: the session, the return id, the courier
 * tracking number and the courier company, each a plain String set and read through its own
 * accessor pair.
 */
package com.example.yiyaoguan111.params;

/**
 * 添加物流Params
 *
 */
public class AddReturnLogisticsParams extends BaseHttpParam{
	
	/**
	 * Starts null, like the other three fields, until its setter is called.
	 */
	private String sessionId;
	//退货id
	private String retuId;
	//快递单号
	private String expressNo;
	//快递公司
	private String logisticsCompany;
	
	
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getRetuId() {
		return retuId;
	}
	public void setRetuId(String retuId) {
		this.retuId = retuId;
	}
	public String getExpressNo() {
		return expressNo;
	}
	public void setExpressNo(String expressNo) {
		this.expressNo = expressNo;
	}
	public String getLogisticsCompany() {
		return logisticsCompany;
	}
	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}
	
	
}
