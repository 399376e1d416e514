package com.braritro.emed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braritro.sec.lic.TrialLicence;

import de.schlichtherle.license.NoLicenseInstalledException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LicenseManagerTest {

	/** The start's gate: with no licence installed the program is unlicensed and says so. */
	@Test
	public void noLicenceInstalled() {
		LicenseManager manager = LicenseManager.getInstance();
		manager.reload();
		assertFalse(manager.isLicensed());
		assertFalse(manager.isValid());
		assertNull(manager.getLicenseType());
		assertTrue(manager.getMessage(), manager.getMessage().startsWith("No License is installed"));
		assertEquals(0, manager.getProviderLimit());
	}

	/** Load Licence: a file that is not a licence is refused and leaves the state as it was. */
	@Test
	public void fileThatIsNotALicenceIsRefused() throws Exception {
		File file = File.createTempFile("emed", ".lic");
		file.deleteOnExit();
		Files.write(file.toPath(), "not a licence".getBytes("UTF-8"));
		try {
			new TrialLicence().install(file.getPath());
			fail("installed a file that is not a licence");
		} catch (Exception refused) {
		}
		TrialLicence licence = new TrialLicence();
		assertNull(licence.getLicenseContent());
		assertTrue(licence.getFailure() instanceof NoLicenseInstalledException);
		LicenseManager.getInstance().reload();
		assertFalse(LicenseManager.getInstance().isLicensed());
		assertTrue(LicenseManager.getInstance().getMessage().startsWith("No License is installed"));
	}
}
