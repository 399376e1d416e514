package com.braritro.emed;

/**
 * Listens for appointments copied, moved or deleted in a view; the views make no such changes yet.
 */
public class SessionChangeListener {
	private AppointmentWindow window;

	public SessionChangeListener(AppointmentWindow window) {
		this.window = window;
	}
}
