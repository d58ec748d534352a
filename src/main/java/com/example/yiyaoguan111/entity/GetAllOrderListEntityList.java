package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetAllOrderListEntity.list.
 */
public class GetAllOrderListEntityList implements Serializable {

	private String thumbnail;

	public String getThumbnail() {
		return thumbnail;
	}

}
