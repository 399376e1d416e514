package com.braritro.emed.swing;

import static com.braritro.emed.swing.ClinicalTestData.click;
import static com.braritro.emed.BillingTestData.field;
import static com.braritro.emed.swing.ClinicalTestData.flush;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.SessionScheduleDao;
import com.braritro.emed.data.CPTAdjustmentBean;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionScheduleBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.hibernate.Session;
import org.junit.Test;

/**
 * A visit entered from the main window on the day's second appointment, with
 * the codes of both of the provider's specialties, and
 * two procedures (one with a modifier; a third added and removed before saving),
 * saved with its bill and adjustments, reloaded through View Visit, a procedure
 * edited and saved again, the last session copied into a new visit, and deleted.
 */
public class ClinicalSessionTest {

	@Test
	public void visitSavedReloadedEditedCopiedAndDeleted() throws Exception {
		ClinicalTestData d = ClinicalTestData.create("Visit", "Mental Health");
		// the provider has a second specialty, whose codes the visit offers too
		ClinicalTestData.create("Physician", "General Physician");
		// The second specialty is added to the provider inside a transaction, so the visit offers
		// codes from both categories.
		Session s = HibernateUtil.currentSession();
		s.beginTransaction();
		((ProviderBean) s.get(ProviderBean.class, d.provider.getId())).getCptCategoryBean().add((CptCategoryBean) s.get(CptCategoryBean.class, "General Physician"));
		s.getTransaction().commit();
		s.close();
		List<SessionScheduleBean> appointments = new ArrayList<SessionScheduleBean>();
		for (int hour : new int[] { 9, 14 }) {
			Calendar c = Calendar.getInstance();
			// Only the hour is set, so the two appointments fall today at 9 and 14 with the
			// current minutes.
			c.set(Calendar.HOUR_OF_DAY, hour);
			SessionScheduleBean appointment = new SessionScheduleBean();
			appointment.setStartTime(c.getTimeInMillis());
			appointment.setEndTime(c.getTimeInMillis() + 3600000L);
			appointment.setCustomerBean(d.customer);
			appointment.setProviderBean(d.provider);
			new SessionScheduleDao().save(appointment);
			appointments.add(appointment);
		}
		MainFrame frame = new MainFrame();
		frame.showClinicalSession(d.customer, null);
		flush();
		ClinicalSession visit = field(frame, "currentPanel");
		JList appointmentList = field(visit, "appointmentList");
		assertEquals(2, appointmentList.getModel().getSize());
		// Picks the second appointment, the one at 14. The saved note must link to it.
		appointmentList.setSelectedIndex(1);
		((JButton) field(visit, "selectAppointmentButton")).doClick();

		addProcedure(visit, 0, new int[] { 0 }, "120.00", "25");
		assertEquals(3, ((JList) field(visit, "cptCodeList")).getModel().getSize());
		assertEquals(3, ((JList) field(visit, "diagnosticCodeList")).getModel().getSize());
		addProcedure(visit, 1, new int[] { 0, 1 }, "80.00", null);
		addProcedure(visit, 1, new int[] { 1 }, "80.00", null);
		JTable procedures = field(visit, "procedureTable");
		procedures.setRowSelectionInterval(2, 2);
		// Removing the third procedure raises no message.
		assertEquals(Collections.emptyList(), click((JButton) field(visit, "removeProcedureButton"), JOptionPane.OK_OPTION));
		assertEquals(2, procedures.getRowCount());
		((JTextField) field(visit, "referringProviderField")).setText("Dr. Jones");
		assertEquals(Arrays.asList("The Data was successfully saved"), click((JButton) field(visit, "saveButton"), JOptionPane.OK_OPTION));

		ClinicalNotesBean saved = new ClinicalNotesDao().findByCustomer(d.customer).get(0);
		assertEquals(appointments.get(1).getId(), saved.getSessionScheduleBean().getId());
		assertEquals("Dr. Jones", saved.getReferringProvider());
		assertEquals(2, saved.getClinicalProcedureBeans().size());
		// Only 90791 was given modifier 25. The other procedure, whose modifier was cleared,
		// stores an empty string.
		for (ClinicalProcedureBean p : (Iterable<ClinicalProcedureBean>) saved.getClinicalProcedureBeans())
			assertEquals(p.getCptCode().equals("90791") ? "25" : "", p.getCptModifier());
		// One bill costing 120 + 80 = 200, with one adjustment per procedure price.
		assertBill(saved, 200.0, 120.0, 80.0);

		// View Visit from the patient's sessions, edit the 90847 charge, save again
		frame.refreshCustomer();
		flush();
		((JTable) field(frame, "sessionsTable")).setRowSelectionInterval(0, 0);
		((JButton) field(frame, "viewVisitButton")).doClick();
		visit = field(frame, "currentPanel");
		procedures = field(visit, "procedureTable");
		assertEquals(2, procedures.getRowCount());
		assertEquals("Dr. Jones", ((JTextField) field(visit, "referringProviderField")).getText());
		// The row is located by its code because the table order is not assumed.
		int row = procedures.getValueAt(0, 0).toString().contains("90834") ? 0 : 1;
		procedures.setRowSelectionInterval(row, row);
		((JButton) field(visit, "editProcedureButton")).doClick();
		((JTextField) field(visit, "chargeField")).setText("90.00");
		((JButton) field(visit, "addToProcedureListButton")).doClick();
		assertEquals(Arrays.asList("The Data was successfully saved"), click((JButton) field(visit, "saveButton"), JOptionPane.OK_OPTION));
		saved = new ClinicalNotesDao().findByCustomer(d.customer).get(0);
		// After the edit the cost is 120 + 90 = 210.
		assertBill(saved, 210.0, 120.0, 90.0);

		// a new visit copying the last session leaves the copied session as it was
		frame.showClinicalSession(d.customer, null);
		flush();
		visit = field(frame, "currentPanel");
		((JButton) field(visit, "noAppointmentButton")).doClick();
		((JButton) field(visit, "copyLastSessionButton")).doClick();
		assertEquals(2, ((JTable) field(visit, "procedureTable")).getRowCount());
		// Copying must leave the saved procedures with their ids and still attached to the saved
		// note.
		for (ClinicalProcedureBean p : (Iterable<ClinicalProcedureBean>) frame.getClinicalNotes().get(0).getClinicalProcedureBeans()) {
			assertNotNull(p.getId());
			assertEquals(saved.getId(), p.getClinicalNotesBean().getId());
		}

		// Delete from View Visit
		frame.refreshCustomer();
		flush();
		((JTable) field(frame, "sessionsTable")).setRowSelectionInterval(0, 0);
		((JButton) field(frame, "viewVisitButton")).doClick();
		visit = field(frame, "currentPanel");
		// The delete confirmation is answered YES, after which the note and the sessions table row
		// are both gone.
		assertEquals(Arrays.asList("Are you sure you want to delete this session?"),
				click((JButton) field(visit, "deleteSessionButton"), JOptionPane.YES_OPTION));
		assertTrue(new ClinicalNotesDao().findByCustomer(d.customer).isEmpty());
		assertEquals(0, ((JTable) field(frame, "sessionsTable")).getRowCount());
		frame.dispose();
	}

	/**
	 * Each procedure starts with its modifier cleared. A modifier is entered only when one is
	 * given.
	 */
	static void addProcedure(ClinicalSession visit, int cpt, int[] diagnoses, String charge, String modifier) throws Exception {
		((JButton) field(visit, "addProcedureButton")).doClick();
		((JList) field(visit, "cptCodeList")).setSelectedIndex(cpt);
		((JList) field(visit, "diagnosticCodeList")).setSelectedIndices(diagnoses);
		((JTextField) field(visit, "chargeField")).setText(charge);
		((JComboBox) field(visit, "placeOfServiceComboBox")).setSelectedIndex(0);
		((JButton) field(visit, "clearModifierButton")).doClick();
		if (modifier != null) {
			((JButton) field(visit, "addModifierButton")).doClick();
			((JTextField) field(visit, "modifierField")).setText(modifier);
			((JButton) field(visit, "confirmModifierButton")).doClick();
		}
		((JButton) field(visit, "addToProcedureListButton")).doClick();
	}

	/**
	 * The note must have exactly one bill. Adjustment prices and expected prices are compared
	 * sorted, because the bean collection's order is not relied on.
	 */
	static void assertBill(ClinicalNotesBean notes, double cost, double... prices) {
		assertEquals(1, notes.getSessionBillingBeans().size());
		SessionBillingBean bill = (SessionBillingBean) notes.getSessionBillingBeans().iterator().next();
		assertEquals(cost, bill.getSessionCost(), 0.001);
		List<Double> adjustments = new ArrayList<Double>();
		for (CPTAdjustmentBean a : (Iterable<CPTAdjustmentBean>) bill.getCPTAdjustmentBeans())
			adjustments.add(a.getPrice());
		Collections.sort(adjustments);
		List<Double> expected = new ArrayList<Double>();
		for (double p : prices)
			expected.add(p);
		Collections.sort(expected);
		assertEquals(expected, adjustments);
	}
}
