// Stand-in for org.freixas.jcalendar.DateEvent (JCalendar is served by no registry):
// carries the date picked in a JCalendar.
package org.freixas.jcalendar;

import java.util.Calendar;
import java.util.EventObject;

public class DateEvent extends EventObject {
	private Calendar selectedDate;

	public DateEvent(Object source, Calendar selectedDate) {
		super(source);
		this.selectedDate = selectedDate;
	}

	public Calendar getSelectedDate() {
		return selectedDate;
	}
}
