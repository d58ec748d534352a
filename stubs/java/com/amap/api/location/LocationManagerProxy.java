package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AMap location SDK: hands on the fixes of Android's LocationManager, from its
 * network provider ("lbs") and, with GPS enabled, also from its GPS provider. One proxy per
 * application; asking again for the same listener replaces its earlier request.
 */
public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final Context context;
	private final LocationManager manager;
	/** listener to its request: min time (ms), min distance (m) */
	private final Map<AMapLocationListener, float[]> requests = new HashMap<AMapLocationListener, float[]>();
	private final Map<AMapLocationListener, List<LocationListener>> relays = new HashMap<AMapLocationListener, List<LocationListener>>();
	private boolean gpsEnable;

	private LocationManagerProxy(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new LocationManagerProxy(context.getApplicationContext());
		}
		return instance;
	}

	/** Fixes at most every minTime ms (none: as they come) and minDistance m apart. */
	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		requests.put(listener, new float[] { Math.max(0, minTime), minDistance });
		register(listener);
	}

	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
		for (AMapLocationListener listener : requests.keySet()) {
			register(listener);
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		unregister(listener);
		requests.remove(listener);
	}

	/** Ends every request; the next getInstance makes a new proxy. */
	public void destroy() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(requests.keySet())) {
			removeUpdates(listener);
		}
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	private void register(final AMapLocationListener listener) {
		unregister(listener);
		List<LocationListener> own = new ArrayList<LocationListener>();
		float[] request = requests.get(listener);
		for (String provider : gpsEnable ? new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }
				: new String[] { LocationManager.NETWORK_PROVIDER }) {
			LocationListener relay = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					listener.onLocationChanged(new AMapLocation(location));
				}
			};
			manager.requestLocationUpdates(provider, (long) request[0], request[1], relay, Looper.getMainLooper());
			own.add(relay);
		}
		relays.put(listener, own);
	}

	private void unregister(AMapLocationListener listener) {
		List<LocationListener> own = relays.remove(listener);
		if (own != null) {
			for (LocationListener relay : own) {
				manager.removeUpdates(relay);
			}
		}
	}
}
