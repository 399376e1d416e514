package com.braritro.emed.swing;

import static com.braritro.emed.swing.ClinicalTestData.click;
import static com.braritro.emed.BillingTestData.field;
import static com.braritro.emed.swing.ClinicalTestData.flush;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.swing.psychotherapy.InitialProblem;

import java.util.Arrays;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Test;

/** Clinical Notes of a visit, opened from View Visit by the provider's specialty and the patient's first session. */
public class ClinicalNotesTest {

	/** A physician's visit gets SOAP notes. */
	@Test
	public void soapNotesSaved() throws Exception {
		// The "General Physician" specialty is what selects SOAP notes.
		ClinicalTestData d = ClinicalTestData.create("Soap", "General Physician");
		d.visit(new Date(), "99214", "I10");
		MainFrame frame = new MainFrame();
		Object notes = openNotes(frame, d, 0);
		assertTrue(notes instanceof SoapNotes);
		((JTextArea) field(notes, "subjectiveArea")).setText("Headache for a week");
		((JTextArea) field(notes, "planArea")).setText("Recheck blood pressure");
		// Clicking save must raise exactly one message, the save confirmation, answered with OK.
		assertEquals(Arrays.asList("Session was saved successfully"), click((JButton) field(notes, "saveButton"), JOptionPane.OK_OPTION));
		ClinicalNotesBean saved = new ClinicalNotesDao().findByCustomer(d.customer).get(0);
		assertEquals("Headache for a week", saved.getSubjective());
		assertEquals("Recheck blood pressure", saved.getPlan());
		frame.dispose();
	}

	/** A psychiatric provider's first session opens the intake, a later one the progress notes, whichever page is shown. */
	@Test
	public void psychiatricIntakeThenProgressNotes() throws Exception {
		ClinicalTestData d = ClinicalTestData.create("Psych", "Mental Health");
		// The first visit is set one day earlier, 86,400,000 ms, so it is the patient's first
		// session and opens the intake.
		d.visit(new Date(System.currentTimeMillis() - 86400000L), "90791", "F32.1");
		d.visit(new Date(), "90834", "F32.1");
		MainFrame frame = new MainFrame();
		assertTrue(openNotes(frame, d, 0) instanceof InitialProblem);
		assertTrue(openNotes(frame, d, 1) instanceof ProgressNotes);
		frame.pageSize = 1; // the later session alone on the second page
		frame.showClinicalSession(d.customer, null);
		flush();
		((JButton) field(frame, "nextButton")).doClick();
		assertTrue(openRow(frame, 0) instanceof ProgressNotes);
		frame.dispose();
	}

	/**
	 * The table is flushed after each step, so the row read is the one just loaded.
	 */
	static Object openNotes(MainFrame frame, ClinicalTestData d, int row) throws Exception {
		frame.showClinicalSession(d.customer, null);
		flush();
		frame.refreshCustomer();
		flush();
		return openRow(frame, row);
	}

	/**
	 * Selects the row, opens View Visit, then Clinical Notes on that visit, and returns whichever
	 * panel is then shown.
	 */
	static Object openRow(MainFrame frame, int row) throws Exception {
		((JTable) field(frame, "sessionsTable")).setRowSelectionInterval(row, row);
		((JButton) field(frame, "viewVisitButton")).doClick();
		((JButton) field(field(frame, "currentPanel"), "clinicalNotesButton")).doClick();
		return field(frame, "currentPanel");
	}
}
