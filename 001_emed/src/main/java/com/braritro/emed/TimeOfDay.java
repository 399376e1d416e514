package com.braritro.emed;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p> A time of the day, kept as milliseconds passed since midnight.
 */
public class TimeOfDay implements Comparable {
    private long millis;

    /**
     * initializes a time of the day
     * @param millis milliseconds passed since midnight
     */
    public TimeOfDay(long millis) {
        this.millis = millis;
    }

    /**
     * initializes a time of the day
     * @param hour the hour
     * @param minute the minute
     */
    public TimeOfDay(int hour, int minute) {
        millis = hour * 60 * 60 * 1000 + minute * 60 * 1000;
    }

    /**
     * initializes a time of the day
     * @param date the date whose hour and minute will be used
     */
    public TimeOfDay(Date date) throws Exception {
        Calendar cal = Calendar.getInstance(LocaleProvider.currentLocale());
        cal.setTimeZone(ServerTimeZone.getTimeZone());
        cal.setTime(date);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        millis = hour * 60;
        millis += cal.get(Calendar.MINUTE);
        millis *= 60 * 1000;
    }

    /**
     * @return the milliseconds passed since midnight as a string
     */
    public String toString() {
        return "" + millis;
    }

    /**
     *
     * @return the time of day in the number of milliseconds passed since midnight
     */
    public long getMillis() {
        return millis;
    }

    /**
     *
     * @return the number of hour
     */
    public int getHour() throws Exception {
        Calendar gmtCal = toGmtCalendar();
        return gmtCal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     *
     * @return the number of minute
     */
    public int getMinute() throws Exception {
        Calendar gmtCal = toGmtCalendar();
        return gmtCal.get(Calendar.MINUTE);
    }

    private Calendar toGmtCalendar() throws Exception {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.setTime(new Date(millis));
        return calendar;
    }

    /**
     *
     * @param date The date to which the time (of day) is to be applied to.
     * @return The date passed in with the time of day applied to it.
     */
    public Date applyTimeTo(Date date) throws Exception {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeZone(TimeZone.getDefault());
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, getHour());
        cal.set(Calendar.MINUTE, getMinute());
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }


    /**
     * Compares the given object with this one.
     * @param o the object to compare to
     * @return 0 if they are equal, a negative number if o is already in further into the day (later) or a positive number otherwise.
     */
    public int compareTo(Object o) {
        if (o == null) {
            return -1;
        }
        TimeOfDay time = (TimeOfDay) o;
        int diff = (int) (this.millis - time.getMillis());
        return diff;
    }


    /**
     * Two times are equal if they had the same time.
     * @param obj
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    public boolean equals(Object obj) {
        return compareTo(obj) == 0;
    }
}
