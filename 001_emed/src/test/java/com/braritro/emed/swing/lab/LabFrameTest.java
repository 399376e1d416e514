package com.braritro.emed.swing.lab;

import static com.braritro.emed.swing.ClinicalTestData.click;
import static com.braritro.emed.BillingTestData.field;
import static com.braritro.emed.swing.ClinicalTestData.flush;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.data.LabDetailsBean;
import com.braritro.emed.data.LabSessionBean;
import com.braritro.emed.swing.ClinicalTestData;
import com.braritro.emed.swing.MainFrame;

import java.awt.Window;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** Labs of a visit from the main window: a lab session of two lines saved, one line removed, then all labs viewed and the session removed with its last line. */
public class LabFrameTest {

	@Test
	public void labSessionSavedLineRemovedSessionRemoved() throws Exception {
		ClinicalTestData d = ClinicalTestData.create("Labs", "General Physician");
		d.visit(new Date(), "99214", "I10");
		MainFrame frame = new MainFrame();
		frame.showClinicalSession(d.customer, null);
		// The event queue is drained after each step, so the sessions table shows the visit before
		// a row is selected.
		flush();
		frame.refreshCustomer();
		flush();
		((JTable) field(frame, "sessionsTable")).setRowSelectionInterval(0, 0);
		((JButton) field(frame, "labsButton")).doClick();
		LabFrame labs = null;
		// The lab window is found among all open windows, because the button opens it on its own.
		for (Window w : Window.getWindows())
			if (w instanceof LabFrame && w.isShowing())
				labs = (LabFrame) w;
		LabResultPanel panel = field(labs, "currentPanel");
		addLine(panel, "TSH", "2.1", "25.00");
		addLine(panel, "Glucose", "98", "10.00");
		JTable table = field(panel, "resultTable");
		assertEquals(2, table.getRowCount());
		LabSessionBean saved = labSession(d);
		assertEquals(2, saved.getLabDetailsBeans().size());
		// The price is the sum of the two lines: 25 + 10 = 35.
		assertEquals(35.0, saved.getPrice(), 0.001);

		table.setRowSelectionInterval(0, 0);
		// The name of the first row is kept so the line that remains can be checked against it.
		String removed = (String) table.getValueAt(0, 1);
		assertEquals(Collections.emptyList(), click((JButton) field(panel, "removeButton"), JOptionPane.OK_OPTION));
		assertEquals(1, table.getRowCount());
		((JButton) field(panel, "dialogCloseButton")).doClick(); // removing opens the empty form
		Collection<LabDetailsBean> lines = labSession(d).getLabDetailsBeans();
		assertEquals(1, lines.size());
		// Only the selected line is deleted, and the other one stays.
		assertTrue(!lines.iterator().next().getTestName().equals(removed));
		// the last line removed takes its session along; a line added then makes a new one
		table.setRowSelectionInterval(0, 0);
		// Removing the only line also removes its session.
		assertEquals(Collections.emptyList(), click((JButton) field(panel, "removeButton"), JOptionPane.OK_OPTION));
		assertEquals(0, table.getRowCount());
		((JButton) field(panel, "dialogCloseButton")).doClick();
		addLine(panel, "TSH", "2.1", "25.00");
		assertEquals(1, table.getRowCount());
		// labSession asserts exactly one session, so adding the line must have made a new one and
		// not brought back the old.
		assertEquals(1, labSession(d).getLabDetailsBeans().size());

		((JButton) field(labs, "viewAllButton")).doClick();
		panel = field(labs, "currentPanel");
		table = field(panel, "resultTable");
		assertEquals(1, table.getRowCount());
		// The View All list also removes lines, and this leaves the visit with no lab session at
		// all.
		table.setRowSelectionInterval(0, 0);
		assertEquals(Collections.emptyList(), click((JButton) field(panel, "removeButton"), JOptionPane.OK_OPTION));
		assertEquals(0, table.getRowCount());
		((JButton) field(panel, "dialogCloseButton")).doClick();
		assertTrue(new ClinicalNotesDao().findByCustomer(d.customer).get(0).getLabSessionBeans().isEmpty());
		labs.dispose();
		frame.dispose();
	}

	static void addLine(LabResultPanel panel, String test, String result, String price) throws Exception {
		((JButton) field(panel, "addNewTestButton")).doClick();
		((JTextField) field(panel, "testNameField")).setText(test);
		((JTextField) field(panel, "resultField")).setText(result);
		((JComboBox) field(panel, "unitComboBox")).setSelectedItem("MG/DL");
		((JTextField) field(panel, "priceField")).setText(price);
		// Saving must show no message. Any message that does appear is answered OK and returned
		// for the assert.
		assertEquals(Collections.emptyList(), click((JButton) field(panel, "saveButton"), JOptionPane.OK_OPTION));
	}

	static LabSessionBean labSession(ClinicalTestData d) {
		// Only the first visit found for the patient is looked at. It must hold exactly one lab
		// session.
		Collection<?> sessions = new ClinicalNotesDao().findByCustomer(d.customer).get(0).getLabSessionBeans();
		assertEquals(1, sessions.size());
		return (LabSessionBean) sessions.iterator().next();
	}
}
