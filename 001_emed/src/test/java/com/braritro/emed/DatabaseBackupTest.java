package com.braritro.emed;

import static org.junit.Assert.*;

import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.HibernateUtil;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Backup and restore of the database folder as DataBackup does them: the database is closed, then zipped or replaced. */
public class DatabaseBackupTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void database() {
		TestDatabase.open();
	}

	private static boolean stored(String name) {
		for (CompanyBean company : new CompanyDao().listCompanies())
			if (company.getCompanyName().equals(name))
				return true;
		return false;
	}

	private static void save(String name) {
		CompanyBean company = new CompanyBean();
		company.setCompanyName(name);
		new CompanyDao().saveCompany(company);
	}

	@Test
	public void restoredFolderBringsBackTheDataOfTheBackup() throws Exception {
		save("Kept In Backup");
		// TestDatabase points derby.system.home at a fresh temporary folder, so this is the test's
		// own database.
		String db = System.getProperty("derby.system.home") + File.separator + ".EzMedPro";
		String zip = new File(tmp.getRoot(), "backup.zip").getPath();
		HibernateUtil.shutdown();
		new DatabaseArchiver().zipFolder(zip, db);
		// This save works only if HibernateUtil opens the database again on next use after the
		// shutdown.
		save("Added After Backup");

		HibernateUtil.shutdown();
		// The live folder is moved aside, not deleted, and an empty folder is created in its place
		// for unzip to fill.
		assertTrue(new File(db).renameTo(new File(tmp.getRoot(), "EzMedPro.old")));
		new File(db).mkdir();
		new DatabaseArchiver().unzip(zip, db);

		// This reopens the database from the restored files, so a row saved after the backup must
		// be gone.
		assertTrue(stored("Kept In Backup"));
		assertFalse(stored("Added After Backup"));
	}
}
