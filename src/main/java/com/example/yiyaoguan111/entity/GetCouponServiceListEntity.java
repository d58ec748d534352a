package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetCouponServiceEntity.list.
 */
public class GetCouponServiceListEntity implements Serializable {

	private String name;
	private String startDate;
	private String endDate;

	public String getName() {
		return name;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

}
