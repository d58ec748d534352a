package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getCouponService (GetCouponServiceAPI).
 */
public class GetCouponServiceEntity implements Serializable {

	private String statusCode;
	private List<GetCouponServiceListEntity> list;

	public String getStatusCode() {
		return statusCode;
	}

	public List<GetCouponServiceListEntity> getList() {
		return list;
	}

}
