/*
 * Carries a comment-list result: a status code, a page figure, a score figure, three separate
 * counts, a people total and a list of GetPingLunAjaxURIServiceListEntity rows. Every number is
 * held as a String, and the class neither totals nor checks them. Callers parse what they need.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class GetPingLunAjaxURIServiceEntity implements Serializable {
	/*## 接收参数说明： 
		statusCode:200代表成功，其余失败
		page:评论的总页数
		fenzi:综合评分（分子）
		list:评论列表
		people:评论人数
		bestcount:好评数
		badcount:差评数
		goodcount:中评数*/
	private String statusCode;
	/**
	 * page is text, so a caller must parse it to an integer before looping over pages.
	 */
	private String page;
	private String fenzi;
	private List<GetPingLunAjaxURIServiceListEntity> list;
	/**
	 * people and the three counts are stored independently, and nothing here makes bestcount,
	 * badcount and goodcount add up to people.
	 */
	private String people;
	private String bestcount;
	private String badcount;
	private String goodcount;
	
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getFenzi() {
		return fenzi;
	}
	public void setFenzi(String fenzi) {
		this.fenzi = fenzi;
	}
	public List<GetPingLunAjaxURIServiceListEntity> getList() {
		return list;
	}
	public void setList(List<GetPingLunAjaxURIServiceListEntity> list) {
		this.list = list;
	}
	public String getPeople() {
		return people;
	}
	public void setPeople(String people) {
		this.people = people;
	}
	public String getBestcount() {
		return bestcount;
	}
	public void setBestcount(String bestcount) {
		this.bestcount = bestcount;
	}
	public String getBadcount() {
		return badcount;
	}
	public void setBadcount(String badcount) {
		this.badcount = badcount;
	}
	public String getGoodcount() {
		return goodcount;
	}
	public void setGoodcount(String goodcount) {
		this.goodcount = goodcount;
	}
	/**
	 * Takes eight arguments, seven of them Strings, in the order statusCode, page, fenzi, list,
	 * people, bestcount, badcount, goodcount. A shifted String argument compiles and lands in the
	 * wrong field.
	 */
	public GetPingLunAjaxURIServiceEntity(String statusCode, String page,
			String fenzi, List<GetPingLunAjaxURIServiceListEntity> list,
			String people, String bestcount, String badcount, String goodcount) {
		this.statusCode = statusCode;
		this.page = page;
		this.fenzi = fenzi;
		this.list = list;
		this.people = people;
		this.bestcount = bestcount;
		this.badcount = badcount;
		this.goodcount = goodcount;
	}
	public GetPingLunAjaxURIServiceEntity() {
	}
	
	
}
