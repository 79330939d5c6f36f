/*
 * Handles a location fix for the line query screen. It hides the progress dialog and rejects a
 * missing fix or one with a zero coordinate. It then finds the stored station nearest the fix and
 * searches the fragment's lines for the first node with that station id. That node is selected and
 * shown, on the UI thread, through LineQueryNearestRunnable.
 */
package com.torreren.fragments;

import com.baidu.location.BDLocation;
import com.torreren.R;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;
import com.torreren.entity.StationLoction;
import com.torreren.util2.AppUtil;
import com.torreren.util2.GeoNetUtil;
import com.torreren.util2.LocationHelper;

import java.util.Iterator;
import java.util.List;

class LineQueryLocationListener extends LocationHelper {
	final LineQueryFragment fragment;

	LineQueryLocationListener(LineQueryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		// The progress dialog is hidden first so that it closes on every path, including the early
		// returns below.
		fragment.progressDialog.hide();

		if (location == null) {
			fragment.showToast(R.string.can_not_locate);
			return;
		}

		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();

		// A latitude or longitude of exactly zero counts as no fix, the same as a null location.
		if (latitude == 0D || longitude == 0D) {
			fragment.showToast(R.string.can_not_locate);
			return;
		}

		// min starts at Double.MAX_VALUE so that any finite distance replaces it. With no stored
		// stations, minId stays 0 and the search below looks for a node with id 0.
		double min = Double.MAX_VALUE;
		long minId = 0L;

		// Find the station closest to the current position
		List stationLocations = fragment.routeDao.getStationLocations();
		Iterator iterator = stationLocations.iterator();
        while (true) {
            if (!iterator.hasNext())
                break;
            StationLoction stationLocation = (StationLoction) iterator.next();
            double distance = GeoNetUtil.distance(longitude, latitude, stationLocation.getLon(), stationLocation.getLat());
            // The strict less-than keeps the earlier station when two are equally close.
            if (min > distance) {
                min = distance;
                minId = stationLocation.getStationId();
            }
        }

        // Only the first node carrying minId is used: the labelled break leaves both loops once it
        // is found. If no node matches, nothing is selected or shown.
        outerLoop: for (Iterator it = fragment.lines.iterator(); it.hasNext();) {
            LinesArr linesArr = (LinesArr) it.next();
            for (Iterator iterator2 = linesArr.getNodesArr().iterator(); iterator2.hasNext();) {
                final NodesArr node = (NodesArr) iterator2.next();
                if (node.getNodeId() == minId) {
                    AppUtil.runOnUiThread(new LineQueryNearestRunnable(this, node));
                    break outerLoop;
                }
            }
        }
    }
}
