/*
 * Extends the application context with a license store, current license content, validity, days
 * remaining and a refresh call.
 */
package com.braritro.emed;

import de.schlichtherle.license.LicenseContent;

public interface LicenseContext extends AppContext {
    ResourceSource getStore();

    int getDaysRemaining();

    boolean isValid();

    LicenseContent getLicenseContent();

    void refresh();

    void setLicenseContent(LicenseContent content);
}
