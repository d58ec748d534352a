/*
 * Groups a search suggestion result: a flag for further suggestions, a status code, a default name
 * and two lists, pList and rList. Values are set through either constructor or the setters, and
 * toString renders all five on one line.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索框自动补全接口的函数
 */
public class SearchCategoryEntity implements Serializable{
	
	/**
	 * A String flag, not a boolean, so callers compare its text.
	 */
	private String isThink;	//是否有后续的查提词
	private String statusCode;//保存的是返回的错码
	private String defaultName;//智能客服
	private List<SearchCategorypListEntity> pList;
	private List<SearchCategoryrListEntity> rList;
	
	
	/**
	 * isThink comes before statusCode, pList precedes rList, and both lists are kept by reference.
	 */
	public SearchCategoryEntity(String isThink, String statusCode, String defaultName,
			List<SearchCategorypListEntity> pList,
			List<SearchCategoryrListEntity> rList) {
		super();
		this.isThink = isThink;
		this.statusCode = statusCode;
		this.defaultName = defaultName;
		this.pList = pList;
		this.rList = rList;
	}
	public SearchCategoryEntity() {
		super();
	}
	public String getIsThink() {
		return isThink;
	}
	public void setIsThink(String isThink) {
		this.isThink = isThink;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getDefaultName() {
		return defaultName;
	}
	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}
	/**
	 * The accessor names keep the field's lowercase first letter, as in getpList and getrList, so
	 * calls must use that exact spelling.
	 */
	public List<SearchCategorypListEntity> getpList() {
		return pList;
	}
	public void setpList(List<SearchCategorypListEntity> pList) {
		this.pList = pList;
	}
	public List<SearchCategoryrListEntity> getrList() {
		return rList;
	}
	public void setrList(List<SearchCategoryrListEntity> rList) {
		this.rList = rList;
	}
	/**
	 * Null fields print as the text null, and each list prints through its own toString.
	 */
	@Override
	public String toString() {
		return "SearchCategoryEntity [isThink=" + isThink + ", statusCode="
				+ statusCode + ", defaultName=" + defaultName + ", pList="
				+ pList + ", rList=" + rList + "]";
	}
	
	
	
	
	

}
