/*
 * Declares a single method through which implementers hand a Calendar to their callers.
 */
package com.braritro.emed;

import java.util.Calendar;

public interface CalendarProvider
{
	public abstract Calendar getCalendar();

}
