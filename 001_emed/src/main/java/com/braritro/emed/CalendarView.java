package com.braritro.emed;

import bizcal.util.DateInterval;

import java.util.Date;

/**
 * What a calendar view tells its listeners about the mouse.
 */
public class CalendarView {

	public interface EventListener {
		public void showEvent(Object calId, TimeSlot slot) throws Exception;

		public void clearSelected() throws Exception;

		public void eventSelected(Object calId, TimeSlot slot) throws Exception;

		public void createEvent(Object calId, DateInterval interval) throws Exception;

		public void createEventAt(Object calId, Date date) throws Exception;

		public void refresh(Object calId) throws Exception;
	}

	/** Does nothing; listeners override what they need. */
	public static class EventListenerAdapter implements EventListener {
		public void showEvent(Object calId, TimeSlot slot) throws Exception {
		}

		public void clearSelected() throws Exception {
		}

		public void eventSelected(Object calId, TimeSlot slot) throws Exception {
		}

		public void createEvent(Object calId, DateInterval interval) throws Exception {
		}

		public void createEventAt(Object calId, Date date) throws Exception {
		}

		public void refresh(Object calId) throws Exception {
		}
	}
}
