package com.braritro.emed;

import java.io.IOException;
import java.nio.file.Files;

/** Points Derby at a fresh temporary folder, once per JVM, before the first HibernateUtil use. */
public class TestDatabase {

	/**
	 * Every test class calls open(). Only the first call picks the folder, so all tests share one
	 * database and must not assume empty tables.
	 */
	private static boolean open;

	public static synchronized void open() {
		if (open)
			return;
		try {
			System.setProperty("derby.system.home", Files.createTempDirectory("emed-db").toString());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		open = true;
	}
}
