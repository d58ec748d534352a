package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DaiPinglunURIService (DaiPinglunURIServiceAPI).
 */
public class DaiPinglunURIServiceEntity implements Serializable {

	private String statusCode;
	private List<DaiPinglunURIServiceListEntity> list;

	public String getStatusCode() {
		return statusCode;
	}

	public List<DaiPinglunURIServiceListEntity> getList() {
		return list;
	}

}
