package com.braritro.emed;

import java.util.Calendar;

/**
 * Previous / next day.
 */
public class DaySelector extends DateSelector {

	public DaySelector() {
		super(Calendar.DATE);
	}
}
