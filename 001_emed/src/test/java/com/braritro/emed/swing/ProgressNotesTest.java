package com.braritro.emed.swing;

import static com.braritro.emed.swing.ClinicalTestData.click;
import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.ProgressNotesBean;

import java.util.Arrays;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.hibernate.Session;
import org.junit.Test;

/** A follow-up psychiatric session's progress notes, saved through their three tabs, make one row. */
public class ProgressNotesTest {

	@Test
	public void savedThroughTheirTabsAsOneRow() throws Exception {
		ClinicalTestData d = ClinicalTestData.create("Progress", "Mental Health");
		ClinicalNotesBean notes = d.visit(new Date(), "90834", "F32.1");
		JTabbedPane tabs = field(new ProgressNotes(notes, d.customer), "tabs");
		// The tabs are used by index below: 0 is data, 1 is assessment and 2 is treatment.
		assertEquals("Data", tabs.getTitleAt(0));

		Object data = tabs.getComponentAt(0);
		((JTextArea) field(data, "problemArea")).setText("Sleeps badly since spring");
		// The tabs word their success message differently, so each check carries its own text.
		assertEquals(Arrays.asList("The data is successfully saved"), click((JButton) field(data, "saveButton"), JOptionPane.OK_OPTION));

		Object assessment = tabs.getComponentAt(1);
		// The first entry of each list is picked, so every list has a value to save.
		for (String list : new String[] { "appearanceList", "moodList", "behaviorList", "cognitionList" })
			((JList) field(assessment, list)).setSelectedIndex(0);
		((JCheckBox) field(assessment, "safeHomeCheckBox")).setSelected(true);
		((JComboBox) field(assessment, "functioningCombo")).setSelectedItem("Mildly Affected");
		((JComboBox) field(assessment, "prognosisCombo")).setSelectedItem("Good");
		assertEquals(Arrays.asList("The data is saved successfully"), click((JButton) field(assessment, "saveButton"), JOptionPane.OK_OPTION));

		Object treatment = tabs.getComponentAt(2);
		((JCheckBox) field(treatment, "outpatientBox")).setSelected(true);
		((JTextArea) field(treatment, "notesArea")).setText("Weekly");
		assertEquals(Arrays.asList("The data is successfully saved"), click((JButton) field(treatment, "saveButton"), JOptionPane.OK_OPTION));

		// Counted with a query: the three tab saves must update one row, not insert one each.
		Session s = HibernateUtil.currentSession();
		assertEquals(1L, ((Number) s.createQuery("select count(*) from ProgressNotesBean p where p.clinicalNotesBean.id = ?")
				.setLong(0, notes.getId()).uniqueResult()).longValue());
		s.close();
		// get(0) works because this visit is the patient's only one.
		ProgressNotesBean saved = new ClinicalNotesDao().findByCustomer(d.customer).get(0).getProgressNotesBean();
		assertEquals("Sleeps badly since spring", saved.getProblem());
		assertTrue(saved.getSafeHome());
		assertEquals("Mildly Affected", saved.getFunctioning());
		assertTrue(saved.getOutpatient());
		assertEquals("Weekly", saved.getProgressNotes());
	}
}
