package com.braritro.emed;

import bizcal.util.DateInterval;
import bizcal.util.Tuple;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.Component;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStart;

/**
 * Finds the events of a calendar that overlap an interval.
 */
public class CalendarQuery {

	/** Tuples of (VEvent, Date start, Date end). */
	public static List getEvents(Calendar calendar, DateInterval interval) {
		return getEvents(calendar.getComponents(Component.VEVENT), interval);
	}

	public static List getEvents(List components, DateInterval interval) {
		List<Tuple> events = new ArrayList<Tuple>();
		for (Iterator it = components.iterator(); it.hasNext();) {
			Component event = (Component) it.next();
			Date start = ((DtStart) event.getProperty("DTSTART")).getDate();
			Date end = ((DtEnd) event.getProperty("DTEND")).getDate();
			if (start.before(interval.f()) && end.after(interval.e()))
				events.add(new Tuple(event, start, end));
		}
		return events;
	}
}
