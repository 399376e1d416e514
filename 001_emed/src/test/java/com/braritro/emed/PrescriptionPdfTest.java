package com.braritro.emed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.MedicationBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.swing.pdf.PDFDisplayer;

import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** "Save and Print": the prescription label PDF, shown in PDFDisplayer. */
public class PrescriptionPdfTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void labelOfTheChosenMedicationOpensAndClosingKeepsTheProgram() throws Exception {
		TestDatabase.open();
		CompanyBean company = new CompanyBean();
		company.setCompanyName("Harbor Counseling");
		new CompanyDao().saveCompany(company);
		ProviderBean provider = new ProviderBean();
		provider.setFirstName("Rita");
		provider.setLastName("Okafor");
		provider.setNpi("1467583920");
		provider.setCompanyBean(company);
		new ProviderDao().saveProvider(provider);

		CustomerBean customer = new CustomerBean();
		// The patient is not saved. Its id 41 appears on the label and in the file name
		// "41_meds.pdf".
		customer.setId(41);
		customer.setFirstName("Dana");
		customer.setLastName("Reyes");
		ClinicalProcedureBean procedure = new ClinicalProcedureBean();
		// This NPI is the same as the provider stored above.
		procedure.setNpi("1467583920");
		procedure.setStartDate(new Date());
		ClinicalNotesBean notes = new ClinicalNotesBean();
		notes.setClinicalProcedureBeans(Arrays.asList(procedure));
		notes.setMedicationBeans(Arrays.asList(medication(7, "Sertraline"), medication(8, "Bupropion")));

		String home = System.getProperty("user.home");
		// Only the constructor runs with user.home on the temporary folder, so the output path
		// must be fixed there. The finally block restores the real home for later tests.
		System.setProperty("user.home", tmp.getRoot().getPath());
		MedicationLabelPdf label;
		try {
			// Index 1 picks the second medication, id 8, so the label must show it and not the
			// first one.
			label = new MedicationLabelPdf(customer, notes, (MedicationBean) notes.getMedicationBeans().toArray()[1]);
		} finally {
			System.setProperty("user.home", home);
		}
		label.writePdf();
		String text = VisitPrintingTest.pdfText(label.getOutputPath());
		assertTrue(text, text.contains("Bupropion") && !text.contains("Sertraline"));
		// The patient id 41 and medication id 8 appear together on one line. \b keeps ids like 141
		// from matching, and (?s) lets .* cross line breaks.
		assertTrue(text, text.matches("(?s).*\\b41 +8 .*"));

		PDFDisplayer[] shown = new PDFDisplayer[1];
		// The window is built, shown and closed on the event thread. A failed assertion inside
		// comes back from invokeAndWait wrapped in InvocationTargetException and fails the test.
		SwingUtilities.invokeAndWait(() -> {
			shown[0] = new PDFDisplayer(true, true);
			// HIDE_ON_CLOSE only hides, so the displayer's own close handling must dispose the
			// window for isDisplayable to become false.
			shown[0].setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			shown[0].display(label.getOutputPath());
			assertTrue(shown[0].isShowing());
			assertTrue(shown[0].getTitle().endsWith("41_meds.pdf"));
			shown[0].dispatchEvent(new WindowEvent(shown[0], WindowEvent.WINDOW_CLOSING));
		});
		// PDFViewer's own close ends the JVM; here the test goes on with the window gone
		assertFalse(shown[0].isDisplayable());
	}

	private static MedicationBean medication(long id, String name) {
		MedicationBean med = new MedicationBean();
		med.setId(id);
		med.setMedication(name);
		med.setDonotSubstitute(false);
		return med;
	}
}
