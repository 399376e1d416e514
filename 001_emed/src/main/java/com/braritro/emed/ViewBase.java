package com.braritro.emed;

import bizcal.util.BizcalException;
import bizcal.util.DateInterval;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import net.fortuna.ical4j.model.Component;
import net.fortuna.ical4j.model.Property;

/**
 * Base of the calendar views: holds the loader and the listeners, and turns
 * mouse actions into listener calls.
 */
public abstract class ViewBase {
	protected ViewContext context;
	protected SessionLoader loader;
	private List<CalendarView.EventListener> listeners = new ArrayList<CalendarView.EventListener>();
	private List<EventListener> sessionListeners = new ArrayList<EventListener>();

	public ViewBase(ViewContext context) throws Exception {
		this.context = context;
	}

	public abstract JComponent getComponent();

	public abstract void populate() throws Exception;

	public abstract Date getDateAt(int x, int y) throws Exception;

	public void setSessionLoader(SessionLoader loader) {
		this.loader = loader;
	}

	public void addRefreshListener(CalendarView.EventListener listener) {
		listeners.add(listener);
	}

	/** Takes a SessionChangeListener. */
	public void addSessionListener(EventListener listener) {
		sessionListeners.add(listener);
	}

	public void attach() {
	}

	public void refresh() throws Exception {
		populate();
		getComponent().revalidate();
		getComponent().repaint();
	}

	public JComponent getPrintData() {
		return getComponent();
	}

	protected List getEntries() throws Exception {
		return loader == null ? new ArrayList() : loader.getRows();
	}

	protected DateInterval getDateRange() {
		return loader.getInterval();
	}

	/** The entry's appointments in the interval, by local-midnight date. */
	public Map<Date, List<TimeSlot>> slotsByDate(String code) throws Exception {
		Map<Date, List<TimeSlot>> byDate = new HashMap<Date, List<TimeSlot>>();
		for (Iterator it = getEntries().iterator(); it.hasNext();) {
			ProcedureEntry entry = (ProcedureEntry) it.next();
			if (!entry.getCode().equals(code))
				continue;
			for (TimeSlot slot : loader.getSlots(entry.getId())) {
				Date day = DateUtil.startOfDay(slot.getStart());
				if (!byDate.containsKey(day))
					byDate.put(day, new ArrayList<TimeSlot>());
				byDate.get(day).add(slot);
			}
		}
		return byDate;
	}

	/** The SUMMARY of the slot's event, or "". */
	protected static String summaryOf(TimeSlot slot) {
		Property summary = ((Component) slot.getEvent()).getProperty("SUMMARY");
		return summary == null ? "" : summary.getValue();
	}

	/** Click selects the appointment, double-click opens it. */
	protected MouseListener slotMouse(final Object calId, final TimeSlot slot) {
		return new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				try {
					for (CalendarView.EventListener l : listeners) {
						if (event.getClickCount() == 2) {
							l.showEvent(calId, slot);
						} else {
							l.clearSelected();
							l.eventSelected(calId, slot);
						}
					}
				} catch (Exception e) {
					throw BizcalException.a(e);
				}
			}
		};
	}

	protected void fireCreateAt(Object calId, Date date) {
		try {
			for (CalendarView.EventListener l : listeners)
				l.createEventAt(calId, date);
		} catch (Exception e) {
			throw BizcalException.a(e);
		}
	}

	protected void fireCreate(Object calId, DateInterval interval) {
		try {
			for (CalendarView.EventListener l : listeners)
				l.createEvent(calId, interval);
		} catch (Exception e) {
			throw BizcalException.a(e);
		}
	}
}
