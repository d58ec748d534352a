/*
 * Groups a list of GetPromotionBrandListEntity items under one zimu string, as a mutable bean with
 * two constructors.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetPromotionBrandList1Entity implements Serializable {
	/*
	 * "list": [ { # 接收参数说明(这里的list为普通集合) 字符串 "img":"", 字符串 "vname":"" },{}
	 * ],字符串 "zimu":""
	 */
	private List<GetPromotionBrandListEntity> list;
	private String zimu;

	public List<GetPromotionBrandListEntity> getList() {
		return list;
	}

	public void setList(List<GetPromotionBrandListEntity> list) {
		  this.list = list;
	}

	public String getZimu() {
		return zimu;
	}

	public void setZimu(String zimu) {
		this.zimu = zimu;
	}

	/**
	 * Both values are stored as given, and zimu is not checked against the items in list.
	 */
	public GetPromotionBrandList1Entity(List<GetPromotionBrandListEntity> list,
			String zimu) {
		super();
		this.list = list;
		this.zimu = zimu;
	}

	public GetPromotionBrandList1Entity() {
		super();
	}

}
