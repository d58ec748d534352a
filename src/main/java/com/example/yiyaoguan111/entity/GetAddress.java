package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getAddress (GetAreaAPI, GetAddressAPI).
 */
public class GetAddress implements Serializable {

	private List<GetAddressList> list;
	private String statusCode;
	private String area;

	public List<GetAddressList> getList() {
		return list;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getArea() {
		return area;
	}

}
