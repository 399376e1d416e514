/*
 * Pairs a Date with any value and orders entries by that date. Equal dates compare as 0, so a
 * stable sort keeps their original order.
 */
package com.braritro.emed;

import java.util.Date;

public class TimedEntry implements Comparable
{
	private Date time;
	private Object value;
	
	public TimedEntry( Date time, Object value )
	{
		setTime(time);
		setValue( value );
	}
	
	@Override
	public int compareTo(Object o) 
	{
		// Needs a TimedEntry argument, and both entries need non-null times.
		TimedEntry te = (TimedEntry) o;
		if ( getTime().after(te.getTime()))
			return 1;
		else if ( getTime().before( te.getTime()))
			return -1;
		else
			return 0;
	}
	public Date getTime() {
		return time;
	}
	public void setTime(Date time) {
		this.time = time;
	}
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
