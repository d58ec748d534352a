/*
 * Groups two lists with different element types, cfList and zqList, and is the type of the hp
 * field in GetHomePageInfoEntity. It has no toString override, so printing it gives only the
 * default class-and-hash text.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetHomePageInfoHPEntity implements Serializable {
	/*
	 * hp.cfList 常用预定 hp.zqList 限时抢购
	 */

	private List<GetHomePageInfoHPListEntity> cfList;
	private List<GetHomePageInfoHPZQListEntity> zqList;

	public List<GetHomePageInfoHPListEntity> getCfList() {
		return cfList;
	}

	public void setCfList(List<GetHomePageInfoHPListEntity> cfList) {
		this.cfList = cfList;
	}

	public List<GetHomePageInfoHPZQListEntity> getZqList() {
		return zqList;
	}

	public void setZqList(List<GetHomePageInfoHPZQListEntity> zqList) {
		this.zqList = zqList;
	}

	/**
	 * Both lists are kept as the same objects passed in, so a caller's later edits to either list
	 * show up here.
	 */
	public GetHomePageInfoHPEntity(List<GetHomePageInfoHPListEntity> cfList,
			List<GetHomePageInfoHPZQListEntity> zqList) {
		super();
		this.cfList = cfList;
		this.zqList = zqList;
	}

	public GetHomePageInfoHPEntity() {
		super();
	}

}
