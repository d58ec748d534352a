/*
 * Describes one tab item as six independent String fields: a name, an html5url, and
 * selected/not-selected pairs for typeface and image URL, each with a plain getter and setter.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class GetHomeLeftServiceLeftEntity implements Serializable {
	/**
	 * Each Sel field has a NotSel partner. The class never chooses between them, so a caller that
	 * shows the item must pick one value from each pair itself.
	 */
	private String notSelTypeface;
	private String selTypeface;
	private String html5url;
	private String name;
	private String selImgUrl;
	private String notSelImgUrl;
	public String getNotSelTypeface() {
		return notSelTypeface;
	}
	public void setNotSelTypeface(String notSelTypeface) {
		this.notSelTypeface = notSelTypeface;
	}
	public String getSelTypeface() {
		return selTypeface;
	}
	public void setSelTypeface(String selTypeface) {
		this.selTypeface = selTypeface;
	}
	public String getHtml5url() {
		return html5url;
	}
	public void setHtml5url(String html5url) {
		this.html5url = html5url;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSelImgUrl() {
		return selImgUrl;
	}
	public void setSelImgUrl(String selImgUrl) {
		this.selImgUrl = selImgUrl;
	}
	public String getNotSelImgUrl() {
		return notSelImgUrl;
	}
	public void setNotSelImgUrl(String notSelImgUrl) {
		this.notSelImgUrl = notSelImgUrl;
	}
}
