package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reply pairing a status code with a list of GetAllOrderListEntity rows. The list is
 * kept by reference, not copied. The empty constructor leaves both fields null, so callers must
 * check for null before iterating.
 */
public class GetAllOrderEntity implements Serializable {

	private String statusCode;
	private List<GetAllOrderListEntity> list;
	
	
	
	public String getStatusCode() {
		return statusCode;
	}



	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}



	public List<GetAllOrderListEntity> getList() {
		return list;
	}



	public void setList(List<GetAllOrderListEntity> list) {
		this.list = list;
	}


	
	
	public GetAllOrderEntity(String statusCode,
			List<GetAllOrderListEntity> list) {
		super();
		this.statusCode = statusCode;
		this.list = list;
	}



	public GetAllOrderEntity() {
		super();
	}
	
	
	
	
}
