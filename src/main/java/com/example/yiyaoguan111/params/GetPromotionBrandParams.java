/*
 * Holds a single promotion id as a request parameter, null until setPromId is called.
 */
package com.example.yiyaoguan111.params;

public class GetPromotionBrandParams extends BaseHttpParam{
	
	private String promId;

	public String getPromId() {
		return promId;
	}

	public void setPromId(String promId) {
		this.promId = promId;
	}
	
	
}
