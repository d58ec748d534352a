package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetProductEntity.clist.
 */
public class GetProductCListEntity implements Serializable {

	private String cx;

	public String getCx() {
		return cx;
	}

}
