package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetWaitReceiveListEntity.list.
 */
public class GetWaitReceiveListEntityList implements Serializable {

	private String thumbnail;

	public String getThumbnail() {
		return thumbnail;
	}

}
