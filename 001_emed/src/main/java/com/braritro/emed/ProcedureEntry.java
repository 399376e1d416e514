package com.braritro.emed;

/**
 * One row of the calendar: a provider, by id, with the name shown.
 */
public class ProcedureEntry {
	private Object id;
	private String summary;

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLabel() {
		return summary;
	}

	public String getCode() {
		return String.valueOf(id);
	}
}
