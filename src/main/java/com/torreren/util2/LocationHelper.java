package com.torreren.util2;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/** Asks the location client for one fix per start() and hands it to onLocationReceived on the main thread. */
public abstract class LocationHelper {

	private LocationClient client;

	/** coordType is not applied: the platform LocationManager gives WGS84 fixes only. */
	public void start(Context context, String coordType) {
		// Only one client runs at a time.
		stop();
		final LocationClient current = new LocationClient(context);
		current.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Ignores fixes from a client replaced by a later start().
				if (client == current) {
					// Stopping first lets onLocationReceived call start() again.
					stop();
					onLocationReceived(location);
				}
			}
		});
		client = current;
		current.start();
	}

	public void stop() {
		if (client != null) {
			client.stop();
			client = null;
		}
	}

	protected abstract void onLocationReceived(BDLocation location);
}
