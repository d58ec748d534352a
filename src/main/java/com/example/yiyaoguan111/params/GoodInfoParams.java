package com.example.yiyaoguan111.params;

/**
 * 商品详情的查询参数，id 放在 GoodInfoAPI 的地址里。
 */
public class GoodInfoParams extends BaseHttpParam{
	
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
}
