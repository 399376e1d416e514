package com.braritro.emed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LicenseManagerTest {

	/** The start's gate: with no licence installed the program is unlicensed and says so. */
	@Test
	public void noLicenceInstalled() {
		LicenseManager manager = LicenseManager.getInstance();
		// The manager is a shared instance, so reload makes the checks read the current state, not
		// a state left by an earlier call.
		manager.reload();
		assertFalse(manager.isLicensed());
		assertFalse(manager.isValid());
		assertNull(manager.getLicenseType());
		assertTrue(manager.getMessage(), manager.getMessage().startsWith("No License is installed"));
		// With no licence the provider limit is 0.
		assertEquals(0, manager.getProviderLimit());
	}
}
