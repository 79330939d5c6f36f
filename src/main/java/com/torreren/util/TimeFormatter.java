package com.torreren.util;

public class TimeFormatter {

	/** Seconds (travel_time's unit) as whole minutes, rounded up. */
	public static String formatDuration(long seconds) {
		// Adding 59 rounds up: 60 gives 1, 61 gives 2, 0 gives 0.
		return ((seconds + 59) / 60) + " 分钟";
	}
}
