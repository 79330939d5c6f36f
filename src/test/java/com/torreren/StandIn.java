package com.torreren;

import java.io.File;

import standin.StandInServer;

/**
 * Starts the stand-in server once per JVM on the proxy port. Robolectric loads test classes once
 * per sandbox, so "started" is kept in a system property that every class loader sees.
 */
public final class StandIn {
	private StandIn() {
	}

	public static synchronized void start() throws Exception {
		if (System.getProperty("standin.started") == null) {
			StandInServer.start(Integer.getInteger("http.proxyPort", 18080), new File("stubs/server/data"));
			System.setProperty("standin.started", "true");
		}
		// Reset on every call, so a test that took the server down or changed the version leaves
		// no trace.
		StandInServer.setDown(false);
		StandInServer.setLatestVersion("1.0.0");
	}
}
