package com.braritro.emed;

import java.util.Date;

/**
 * Appointment Record
 */
public class AppointmentRecord implements Comparable{

	private Date date;
	private Date endDate;
	private String title;
	private String notes;
	private String location;
	private String category;
	private String status;
	private double cost;
	private int duration;
	private String key;
	private String label;
	
	public AppointmentRecord(Date initialDate, Date endDate, String title, String notes, String location, String category,
			String status, double cost, int duration, String key, String label) {
		super();
		this.setDate(initialDate);
		this.setEndDate(endDate);
		this.setTitle(title);
		this.setNotes(notes);
		this.setLocation(location);
		this.setCategory(category);
		this.setStatus(status);
		this.setCost(cost);
		this.setDuration(duration);
		this.setKey(key);
		this.setLabel(label);
	}

	public int compareTo(Object record){
		AppointmentRecord ar1 = (AppointmentRecord)record;
		int returnValue = this.getDate().compareTo(ar1.getDate());
		
		return returnValue;
		
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * @param notes the notes to set
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the cost
	 */
	public double getCost() {
		return cost;
	}

	/**
	 * @param cost the cost to set
	 */
	public void setCost(double cost) {
		this.cost = cost;
	}

	/**
	 * @return the duration
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * @param duration the duration to set
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	
}
