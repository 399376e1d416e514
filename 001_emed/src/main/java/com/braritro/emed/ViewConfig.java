package com.braritro.emed;

/**
 * Settings of the day view: the hours shown.
 */
public class ViewConfig extends ViewContext {
	private boolean showWeekends;
	private boolean showAllDay;
	private boolean showSidebar;
	private int dayStart;
	private int dayEnd;

	public void setShowWeekends(boolean showWeekends) {
		this.showWeekends = showWeekends;
	}

	public void setShowAllDay(boolean showAllDay) {
		this.showAllDay = showAllDay;
	}

	public void setShowSidebar(boolean showSidebar) {
		this.showSidebar = showSidebar;
	}

	public int getDayStart() {
		return dayStart;
	}

	public void setDayStart(int dayStart) {
		this.dayStart = dayStart;
	}

	public int getDayEnd() {
		return dayEnd;
	}

	public void setDayEnd(int dayEnd) {
		this.dayEnd = dayEnd;
	}
}
