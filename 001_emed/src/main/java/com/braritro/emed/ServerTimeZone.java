package com.braritro.emed;

import java.util.TimeZone;

/**
 * The time zone the appointments are kept in: the machine's.
 */
public class ServerTimeZone {

	public static TimeZone getTimeZone() {
		return TimeZone.getDefault();
	}
}
