package com.braritro.emed;

import java.util.EventListener;

/**
 * Listens for appointments copied, moved or deleted in a view; the views make no such changes yet.
 */
public class SessionChangeListener implements EventListener {
	private AppointmentWindow window;

	public SessionChangeListener(AppointmentWindow window) {
		this.window = window;
	}
}
