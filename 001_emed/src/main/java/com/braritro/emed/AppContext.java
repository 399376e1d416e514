/*
 * Describes the application to the TrueLicense layer, adding its name, preferences, settings
 * source and password provider.
 */
package com.braritro.emed;

import de.schlichtherle.license.LicenseParam;

import java.util.prefs.Preferences;

public interface AppContext extends LicenseParam {
    String getAppName();

    Preferences getPreferences();

    ResourceSource getSettingsRoot();

    PasswordProvider getSettingsGroup();
}
