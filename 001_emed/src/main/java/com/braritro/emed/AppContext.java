package com.braritro.emed;

import java.util.prefs.Preferences;

public interface AppContext {
    String getAppName();

    Preferences getPreferences();

    ResourceSource getSettingsRoot();

    PasswordProvider getSettingsGroup();
}
