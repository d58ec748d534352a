/*
 * Holds only the plist, rlist and clist lists, with no status code, through getters, setters and
 * two constructors.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetProductPRListEntity implements Serializable {
	/*plist：同获取连续3个商品ID的属性值接口
	rlist：关联搭配，同获取连续6个商品ID的属性值的SimilarProduct
	clist：相关商品*/
	// 同获取连续3个商品ID的属性值接口
	private List<GetProductPListEntity> plist;
	// 关联搭配，同获取连续6个商品ID的属性值的SimilarProduct
	private List<GetProductRListEntity> rlist;
	// 相关商品
	private List<GetProductCListEntity> clist;

	public GetProductPRListEntity() {
		super();
	}

	/**
	 * Stores the three lists in the given order. Their element types differ, so passing them in
	 * the wrong order does not compile. There is no toString override, so printing this object
	 * shows only the class name and hash.
	 */
	public GetProductPRListEntity(List<GetProductPListEntity> plist,
			List<GetProductRListEntity> rlist,
			List<GetProductCListEntity> clist) {
		super();
		this.plist = plist;
		this.rlist = rlist;
		this.clist = clist;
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

}
