package com.braritro.emed;

import java.awt.Color;

/**
 * Colours of the calendar views.
 */
public class ThemeColors {

	/** End colour of the gradient behind the time column and the row headers. */
	public static Color gradientEnd = new Color(200, 215, 240);

	public static Color gradientColor = gradientEnd;
}
