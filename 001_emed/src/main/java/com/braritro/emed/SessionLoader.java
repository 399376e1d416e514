package com.braritro.emed;

import bizcal.util.DateInterval;
import bizcal.util.Tuple;

import com.braritro.emed.data.ProviderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.fortuna.ical4j.model.Calendar;

/**
 * Gives the views the providers (rows) and the appointments of the shown interval,
 * read from a SessionStore.
 */
public class SessionLoader implements RowModel {
	private SessionStore store;
	private DateInterval interval;

	public void load(SessionStore store, ProviderBean provider) throws Exception {
		this.store = store;
		reload();
	}

	public DateInterval getInterval() {
		return interval;
	}

	public void setInterval(DateInterval interval) throws Exception {
		this.interval = interval;
		reload();
	}

	/** Reads the appointments of the interval again from the database. */
	public void reload() throws Exception {
		if (store != null && interval != null)
			store.reload(interval);
	}

	public List getRows() throws Exception {
		if (store == null)
			return Collections.EMPTY_LIST;
		return store.listAllSessions();
	}

	/** The appointments of a row (provider id) in the interval. */
	public List<TimeSlot> getSlots(Object providerId) throws Exception {
		List<TimeSlot> slots = new ArrayList<TimeSlot>();
		for (Iterator it = CalendarQuery.getEvents(store.listSessionsFor(providerId), interval).iterator(); it.hasNext();) {
			Tuple t = (Tuple) it.next();
			slots.add(new TimeSlot(t.a(0), (Date) t.a(1), (Date) t.a(2)));
		}
		return slots;
	}

	/** All loaded appointments in one iCalendar. */
	public Calendar getCalendar() throws Exception {
		Calendar calendar = new Calendar();
		for (Iterator it = getRows().iterator(); it.hasNext();)
			calendar.getComponents().addAll(store.listSessionsFor(((ProcedureEntry) it.next()).getId()));
		return calendar;
	}
}
