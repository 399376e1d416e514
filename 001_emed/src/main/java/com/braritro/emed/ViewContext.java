package com.braritro.emed;

import java.awt.Color;

/**
 * Look of the calendar views.
 */
public class ViewContext {

	public Color getLineColor() {
		return Color.LIGHT_GRAY;
	}
}
