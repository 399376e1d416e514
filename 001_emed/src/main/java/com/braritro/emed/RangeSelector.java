package com.braritro.emed;

import java.util.Calendar;

/**
 * Previous / next month.
 */
public class RangeSelector extends DateSelector {

	public RangeSelector() {
		super(Calendar.MONTH);
	}
}
