package com.braritro.emed;

import java.util.Locale;

/**
 * Source of the locale used by LocaleProvider.
 */
public interface LocaleSource {

	public Locale getLocale() throws Exception;

	/** The machine's default locale. */
	public static class Default implements LocaleSource {
		public Locale getLocale() throws Exception {
			return Locale.getDefault();
		}
	}
}
