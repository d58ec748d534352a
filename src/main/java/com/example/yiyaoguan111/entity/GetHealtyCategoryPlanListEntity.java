package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetHealthCategoryListEntity.planList.
 */
public class GetHealtyCategoryPlanListEntity implements Serializable {

	private String url;
	private String share_url;
	private String name;
	private String share_img;
	private String share_discribe;
	private String sort;
	private String img;

	public String getUrl() {
		return url;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getName() {
		return name;
	}

	public String getShare_img() {
		return share_img;
	}

	public String getShare_discribe() {
		return share_discribe;
	}

	public String getSort() {
		return sort;
	}

	public String getImg() {
		return img;
	}

}
