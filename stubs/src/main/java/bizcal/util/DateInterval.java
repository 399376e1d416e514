// Stand-in for bizcal's bizcal.util.DateInterval (bizcal is served by no registry):
// only the members EZ MED PRO's calendar calls.
package bizcal.util;

import java.util.Calendar;
import java.util.Date;

public class DateInterval {
	private Date start;
	private Date end;

	public DateInterval(Date start, Date end) {
		this.start = start;
		this.end = end;
	}

	/** From start, amount times the Calendar field (DATE, WEEK_OF_YEAR, MONTH ...). */
	public DateInterval(Date start, int calendarField, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(start);
		cal.add(calendarField, amount);
		this.start = start;
		this.end = cal.getTime();
	}

	/** The start. */
	public Date e() {
		return start;
	}

	/** The end. */
	public Date f() {
		return end;
	}

	public Date getStartDate() {
		return start;
	}

	public Date getEndDate() {
		return end;
	}

	public String toString() {
		return start + " - " + end;
	}
}
