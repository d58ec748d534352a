package com.example.yiyaoguan111.params;

/**
 * 列表的查询参数，page 放在 ListAPI 的地址里。
 */
public class ListParams extends BaseHttpParam{
	
	private String page;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
	
}
