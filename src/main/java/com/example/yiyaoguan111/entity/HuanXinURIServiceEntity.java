package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of HuanXinURIService (HuanXinURIServiceAPI).
 */
public class HuanXinURIServiceEntity implements Serializable {

	private String statusCode;
	private List<HuanXinURIServiceUserEntity> entities;

	public String getStatusCode() {
		return statusCode;
	}

	public List<HuanXinURIServiceUserEntity> getEntities() {
		return entities;
	}

}
