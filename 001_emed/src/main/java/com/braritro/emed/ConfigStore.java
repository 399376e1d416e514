package com.braritro.emed;

import java.io.File;

/**
 * Where a server configuration keeps its settings.
 */
public class ConfigStore {

	private File settingsRoot;

	public ConfigStore(File settingsRoot) {
		this.settingsRoot = settingsRoot;
	}
}
