package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK: a fix from Android's LocationManager. Its address and city
 * code are the fix's extras "address" and "citycode", where a run sets them.
 */
public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}

	/** LocationManager hands on only fixes it has, so none has failed. */
	public AMapLocException getAMapException() {
		return new AMapLocException(0);
	}

	public String getAddress() {
		return getExtras() == null ? null : getExtras().getString("address");
	}

	public String getCityCode() {
		return getExtras() == null ? null : getExtras().getString("citycode");
	}
}
