package com.braritro.sec.lic;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.DefaultLicenseParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseNotary;
import de.schlichtherle.license.LicenseParam;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * The EzMedPro licence, verified and installed by TrueLicense. The installed licence is kept in
 * the system preferences of this package, apart from the settings AppSettings rewrites.
 * 
 * The vendor's subject, public certificate store and cipher parameters are not part of this
 * source: without them no licence verifies and none installs.
 */
public class TrialLicence {

	private static final String VENDOR_SUBJECT = null;
	private static final KeyStoreParam VENDOR_STORE = null;
	private static final CipherParam VENDOR_CIPHER = null;

	private static final LicenseParam param = new DefaultLicenseParam(VENDOR_SUBJECT,
			Preferences.systemNodeForPackage(TrialLicence.class), VENDOR_STORE, VENDOR_CIPHER);

	// TrueLicense's setLicenseParam refuses a param without the vendor's store, so it is handed
	// over here; without the store there is no notary, and whatever needs one fails
	private final LicenseManager manager = new LicenseManager() {
		public LicenseParam getLicenseParam() {
			return param;
		}

		protected LicenseNotary getLicenseNotary() {
			return VENDOR_STORE == null ? null : super.getLicenseNotary();
		}
	};

	private Exception failure;

	/**
	 * @return the verified licence, or null (the reason is kept in getFailure())
	 */
	public LicenseContent getLicenseContent() {
		try {
			failure = null;
			return manager.verify();
		} catch (Exception e) {
			failure = e;
			return null;
		}
	}

	public Exception getFailure() {
		return failure;
	}

	/** Verifies the licence file and stores it; a file that does not verify changes nothing. */
	public void install(String path) throws Exception {
		manager.install(new File(path));
	}
}
