package com.braritro.date;

import java.util.Date;
import java.util.EventObject;

/** Fired by a DatePicker when the user chooses or types a date. */
public class DateEvent extends EventObject {

	private final Date date;

	public DateEvent(Object source, Date date) {
		super(source);
		this.date = date;
	}

	public Date getDate() {
		return date;
	}
}
