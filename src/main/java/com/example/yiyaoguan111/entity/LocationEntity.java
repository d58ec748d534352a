package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * A place near the user, built from a map POI (MyLocationActivity).
 */
public class LocationEntity implements Serializable {

	private String address;
	private String poi;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPoi() {
		return poi;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

}
