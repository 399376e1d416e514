package com.braritro.emed.swing.meds;

import static com.braritro.emed.swing.ClinicalTestData.click;
import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.MedicationBean;
import com.braritro.emed.swing.ClinicalTestData;
import com.braritro.emed.swing.pdf.PDFDisplayer;
import com.lowagie.text.pdf.PdfReader;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** A prescription of a visit saved and printed (PDF written and shown), in the history, then deleted. */
public class MedsPanelTest {

	@Test
	public void prescriptionSavedPrintedAndDeleted() throws Exception {
		ClinicalTestData d = ClinicalTestData.create("Meds", "General Physician");
		ClinicalNotesBean notes = d.visit(new Date(), "99214", "I10");
		String home = System.getProperty("user.home");
		// user.home points at a temporary folder, so the prescription PDF is written there. The
		// finally block restores it.
		System.setProperty("user.home", Files.createTempDirectory("emed-home").toString());
		try {
			MedsPanel panel = new MedsPanel(notes, d.customer);
			((JButton) field(panel, "newMedicationButton")).doClick();
			((JTextField) field(panel, "medicationField")).setText("Sertraline");
			((JTextField) field(panel, "dosageField")).setText("50 mg daily");
			((JTextField) field(panel, "quantityField")).setText("30");
			((JCheckBox) field(panel, "doNotSubstituteBox")).setSelected(true);
			assertEquals(Collections.emptyList(), click((JButton) field(panel, "savePrintButton"), JOptionPane.OK_OPTION));

			MedicationBean saved = (MedicationBean) new ClinicalNotesDao().findByCustomer(d.customer).get(0).getMedicationBeans().iterator().next();
			assertEquals("50 mg daily", saved.getDosage());
			assertEquals(30, saved.getQuantity());
			assertTrue(saved.getDonotSubstitute());
			File pdf = new File(System.getProperty("user.home") + "/.EzMedPro/meds/" + d.customer.getId() + "_meds.pdf");
			// Reading the page bytes as ISO-8859-1 maps each byte to one character, so the plain
			// text in the content can be searched.
			String text = new String(new PdfReader(pdf.getPath()).getPageContent(1), "ISO-8859-1");
			assertTrue(text.contains("Sertraline"));
			// The prescription id followed by two spaces is looked for, not the bare id, which
			// could match inside another number.
			assertTrue(text.contains(saved.getId() + "  "));
			boolean shown = false;
			// Every PDF window on screen is closed, so none is left behind for the tests that
			// follow.
			for (Window w : Window.getWindows())
				if (w instanceof PDFDisplayer && w.isShowing()) {
					shown = true;
					w.dispose();
				}
			assertTrue(shown);

			((JButton) field(panel, "showHistoryButton")).doClick();
			JTable table = field(panel, "table");
			assertEquals(1, table.getRowCount());
			assertEquals("Sertraline", table.getValueAt(0, 1));
			table.setRowSelectionInterval(0, 0);
			((JButton) field(panel, "viewDetailsButton")).doClick();
			JButton delete = field(panel, "deleteButton");
			// The delete button is expected enabled only once a prescription's details are shown.
			assertTrue(delete.isEnabled());
			delete.doClick();
			assertTrue(new ClinicalNotesDao().findByCustomer(d.customer).get(0).getMedicationBeans().isEmpty());
			// Deleting also clears the row from the history table on screen.
			assertEquals(0, table.getRowCount());
			((JButton) field(panel, "cancelButton")).doClick();

			// with no visit selected, Save and Save & Print only ask for one
			panel = new MedsPanel(d.customer);
			((JButton) field(panel, "newMedicationButton")).doClick();
			((JTextField) field(panel, "medicationField")).setText("Zoloft");
			// With no visit, both buttons must refuse with the same single message.
			for (String button : new String[] { "saveButton", "savePrintButton" })
				assertEquals(Collections.singletonList("You must select a Session to add a prescription"), click((JButton) field(panel, button), JOptionPane.OK_OPTION));
			((JButton) field(panel, "cancelButton")).doClick();
		} finally {
			System.setProperty("user.home", home);
		}
	}
}
