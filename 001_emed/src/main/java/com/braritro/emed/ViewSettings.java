package com.braritro.emed;

import java.awt.Dimension;
import java.util.prefs.Preferences;

/**
 * Preferences of the appointment window, kept like AppSettings.
 */
public class ViewSettings {
	private Preferences preferences = Preferences.userNodeForPackage(ViewSettings.class);

	public String getDefaultView() {
		return preferences.get("DEFAULT_VIEW", "week");
	}

	public void setDefaultView(String view) {
		preferences.put("DEFAULT_VIEW", view);
	}

	public Dimension getWindowSize() {
		return new Dimension(preferences.getInt("FRAME_WIDTH", 1000), preferences.getInt("FRAME_HEIGHT", 700));
	}

	public void setFrameSize(Dimension size) {
		preferences.putInt("FRAME_WIDTH", size.width);
		preferences.putInt("FRAME_HEIGHT", size.height);
	}
}
