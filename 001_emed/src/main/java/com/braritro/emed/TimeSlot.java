package com.braritro.emed;

import java.util.Date;

/**
 * One appointment as a view shows it: the event with its start and end.
 */
public class TimeSlot {
	private Object event;
	private Date start;
	private Date end;

	public TimeSlot(Object event, Date start, Date end) {
		this.event = event;
		this.start = start;
		this.end = end;
	}

	public Object getEvent() {
		return event;
	}

	public Date getStart() {
		return start;
	}

	public Date getEnd() {
		return end;
	}
}
