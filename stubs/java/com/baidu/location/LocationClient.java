// Stands in for the Baidu location SDK's LocationClient: hands on to the platform LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;
	private final LocationListener platformListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(toBDLocation(location));
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		boolean requested = false;
		Location last = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				if (!manager.isProviderEnabled(provider)) {
					continue;
				}
				manager.requestLocationUpdates(provider, 0, 0, platformListener, Looper.getMainLooper());
				requested = true;
				Location known = manager.getLastKnownLocation(provider);
				if (known != null && (last == null || known.getTime() > last.getTime())) {
					last = known;
				}
			} catch (SecurityException e) {
			} catch (IllegalArgumentException e) {
			}
		}
		// No usable provider: one "no fix" answer (0, 0), as the SDK answers a failed locate.
		final BDLocation first = !requested ? new BDLocation(0, 0, null) : last == null ? null : toBDLocation(last);
		if (first != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(first);
				}
			});
		}
	}

	public void stop() {
		if (started) {
			manager.removeUpdates(platformListener);
			handler.removeCallbacksAndMessages(null);
			started = false;
		}
	}

	private void deliver(BDLocation location) {
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	@SuppressWarnings("deprecation")
	private BDLocation toBDLocation(Location location) {
		String city = null;
		if (Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					city = found.get(0).getLocality();
				}
			} catch (Exception e) {
				// No geocoder answer: the city stays unknown.
			}
		}
		return new BDLocation(location.getLatitude(), location.getLongitude(), city);
	}
}
