package com.braritro.emed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The wizard's sample code files and a zip of code files (System > Load Codes from File). */
public class CodeFilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void database() {
		TestDatabase.open();
	}

	/**
	 * Arguments alternate entry name and entry text, so an odd count throws at namesAndTexts[i +
	 * 1]. The archive is always named codes.zip, and TemporaryFolder.newFile throws if that file
	 * already exists.
	 */
	private File zip(String... namesAndTexts) throws Exception {
		File zip = tmp.newFile("codes.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (int i = 0; i < namesAndTexts.length; i += 2) {
				out.putNextEntry(new ZipEntry(namesAndTexts[i]));
				out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return zip;
	}

	@Test
	public void shippedSampleFilesLoadEveryLine() throws Exception {
		// Other tests count the codes in these categories, so the finally block below deletes
		// every sample code this load adds.
		new CodeFileImporter("/category.csv", "/cpt.csv", "/diag.csv").importAll(true);

		BillingTableHelper helper = new BillingTableHelper();
		String[] cpt = { "90801", "90806", "90853", "90862", "99213" };
		String[] icd = { "296.20", "300.02", "309.81", "401.9" };
		try {
			assertEquals(120.0, helper.findCptCode("90806").getPrice(), 0.001);
			assertEquals("PHYSICIAN", helper.findCptCode("99213").getCptCategory().getCategoryId());
			assertEquals("PSYCHIATRY", helper.findDiagnosticCode("309.81").getCptCategoryBean().getCategoryId());
			for (String code : cpt)
				assertNotNull(helper.findCptCode(code));
			for (String code : icd)
				assertNotNull(helper.findDiagnosticCode(code));
		} finally {
			// the samples go again: other tests count the codes of these categories
			for (String code : cpt)
				if (helper.findCptCode(code) != null)
					helper.delete(helper.findCptCode(code));
			for (String code : icd)
				if (helper.findDiagnosticCode(code) != null)
					helper.delete(helper.findDiagnosticCode(code));
		}
	}

	@Test
	public void zipOfCodeFilesLoadsCategoriesFirstAndStopsAtABadLine() throws Exception {
		// entries in any order: categories are loaded before the codes that name them
		new CodeFileImporter().importZip(zip("diag.txt", "F43.10:Post-traumatic stress disorder:counseling\n",
				"cpt.txt", "90837:Psychotherapy, 60 minutes:140.00:counseling\n", "category.txt", "counseling:Counseling\n").getPath());
		BillingTableHelper helper = new BillingTableHelper();
		// The category file gives the id as "counseling", but it is looked up as "COUNSELING", so
		// ids are stored in upper case.
		assertEquals("COUNSELING", helper.findCptCode("90837").getCptCategory().getCategoryId());
		assertEquals("COUNSELING", helper.findDiagnosticCode("F43.10").getCptCategoryBean().getCategoryId());

		// A second call to zip() needs an empty folder, because newFile refuses the existing
		// codes.zip.
		tmp.delete();
		tmp.create();
		try {
			// The first line has only two fields. The valid line after it must not be stored, so
			// the import stops at the bad line.
			new CodeFileImporter().importZip(zip("cpt.txt", "90846:no price here\n90847:Family psychotherapy:100:COUNSELING\n").getPath());
			fail("a bad line stops the import");
		} catch (Exception expected) {
		}
		assertNull(helper.findCptCode("90847"));
	}
}
