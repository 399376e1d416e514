package com.braritro.emed;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic of the calendar views, in local time.
 */
public class DateUtil {

	public static Date startOfDay(Date date) {
		Calendar cal = Calendar.getInstance(LocaleProvider.currentLocale());
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static Date truncate(Date date) {
		return startOfDay(date);
	}

	public static Date startOfWeek(Date date) {
		Calendar cal = Calendar.getInstance(LocaleProvider.currentLocale());
		// Truncating to midnight first keeps the result at 00:00 after stepping back whole days.
		cal.setTime(startOfDay(date));
		// Steps back to the locale's first day of the week. With Monday (2) first, a Sunday (1)
		// moves back (1 - 2 + 7) % 7 = 6 days.
		cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7));
		return cal.getTime();
	}

	public static Date startOfMonth(Date date) {
		Calendar cal = Calendar.getInstance(LocaleProvider.currentLocale());
		cal.setTime(startOfDay(date));
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	public static Date addDays(Date date, int days) {
		return CommonUtil.addDays(date, days);
	}
}
