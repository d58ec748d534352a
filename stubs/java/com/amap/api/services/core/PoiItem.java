package com.amap.api.services.core;

/** Stand-in for the AMap search SDK: a point of interest that a search found. */
public class PoiItem {

	private final String title;
	private final String snippet;
	private final String provinceName;
	private final String cityName;
	private final String adName;

	public PoiItem(String title, String snippet, String provinceName, String cityName, String adName) {
		this.title = title;
		this.snippet = snippet;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.adName = adName;
	}

	public String getTitle() {
		return title;
	}

	/** The address. */
	public String getSnippet() {
		return snippet;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	/** The district. */
	public String getAdName() {
		return adName;
	}
}
