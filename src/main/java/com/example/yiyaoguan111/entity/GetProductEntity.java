/*
 * Bundles a product result: a status code, three lists of different element types (plist, rlist
 * and clist) and one nested GetProductObjectEntity in obj. The three lists match those in
 * GetProductPRListEntity, but the two classes share no code. A change to one of those fields must
 * therefore be repeated in the other class by hand.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetProductEntity implements Serializable {
	/*# 接收参数说明：
	statusCode：200为成功
	plist：同获取连续3个商品ID的属性值接口
	rlist：商品关联搭配，同获取连续6个商品ID的属性值的SimilarProduct
	clist：相似商品
	obj：二级子类，同获取商品子类接口*/
	private String statusCode;
	// 同获取连续3个商品ID的属性值接口
	private List<GetProductPListEntity> plist;
	// 商品关联搭配，同获取连续6个商品ID的属性值的SimilarProduct
	private List<GetProductRListEntity> rlist;
	// 相似商品
	private List<GetProductCListEntity> clist;
	// 二级子类，同获取商品子类接口
	private GetProductObjectEntity obj;

	public GetProductEntity() {
		super();
	}

	/**
	 * Parameters follow the field order. Each list and obj are stored as given, so null arguments
	 * leave the matching getters returning null.
	 */
	public GetProductEntity(String statusCode,
			List<GetProductPListEntity> plist,
			List<GetProductRListEntity> rlist,
			List<GetProductCListEntity> clist, GetProductObjectEntity obj) {
		super();
		this.statusCode = statusCode;
		this.plist = plist;
		this.rlist = rlist;
		this.clist = clist;
		this.obj = obj;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public List<GetProductPListEntity> getPlist() {
		return plist;
	}

	public void setPlist(List<GetProductPListEntity> plist) {
		this.plist = plist;
	}

	public List<GetProductRListEntity> getRlist() {
		return rlist;
	}

	public void setRlist(List<GetProductRListEntity> rlist) {
		this.rlist = rlist;
	}

	public List<GetProductCListEntity> getClist() {
		return clist;
	}

	public void setClist(List<GetProductCListEntity> clist) {
		this.clist = clist;
	}

	public GetProductObjectEntity getObj() {
		return obj;
	}

	public void setObj(GetProductObjectEntity obj) {
		this.obj = obj;
	}

	@Override
	public String toString() {
		// Each list and obj are appended through their own toString methods, so the output is only
		// as detailed as those classes make it.
		return "GetProductEntity [statusCode=" + statusCode + ", plist="
				+ plist + ", rlist=" + rlist + ", clist=" + clist + ", obj="
				+ obj + "]";
	}

}
