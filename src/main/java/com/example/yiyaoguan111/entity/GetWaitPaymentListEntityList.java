package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetWaitPaymentListEntity.list.
 */
public class GetWaitPaymentListEntityList implements Serializable {

	private String thumbnail;

	public String getThumbnail() {
		return thumbnail;
	}

}
