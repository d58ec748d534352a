package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reply holding a list of GetBrandProductListEntity items together with bId, ptype
 * and statusCode strings. The accessors for bId keep a lowercase b, as in getbId and setbId, so
 * any code that binds by accessor name has to use that exact spelling. The list is held by
 * reference.
 */
public class GetBrandProductEntity implements Serializable {
	
	
	private List<GetBrandProductListEntity> list;
	private String bId;
	private String ptype;
	private String statusCode;
	
	public List<GetBrandProductListEntity> getList() {
		return list;
	}
	public void setList(List<GetBrandProductListEntity> list) {
		this.list = list;
	}
	public String getbId() {
		return bId;
	}
	public void setbId(String bId) {
		this.bId = bId;
	}
	public String getPtype() {
		return ptype;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	/**
	 * Arguments follow the field order: list, bId, ptype, statusCode.
	 */
	public GetBrandProductEntity(List<GetBrandProductListEntity> list,
			String bId, String ptype, String statusCode) {
		super();
		this.list = list;
		this.bId = bId;
		this.ptype = ptype;
		this.statusCode = statusCode;
	}
	public GetBrandProductEntity() {
		super();
	}
	

	
	
	
	
}
