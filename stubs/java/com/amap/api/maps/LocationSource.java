package com.amap.api.maps;

import android.location.Location;

/** Stand-in for the AMap map SDK: where the map gets its my-location fixes from. */
public interface LocationSource {

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
