package com.braritro.emed;

import static org.junit.Assert.*;

import com.braritro.emed.data.CPTAdjustmentBean;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.LabDetailsBean;
import com.braritro.emed.data.LabSessionBean;
import com.braritro.emed.data.MedicationBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.data.SessionStatusBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Appointments, visit notes with their procedures, bill, adjustments, labs and prescriptions. */
public class VisitDataTest {

	static final long DAY = 86400000L;
	/**
	 * Dates are built by adding milliseconds to this instant; for example 10 * 3600000 is 10 hours
	 * later.
	 */
	static final Date day = new Date(1262304000000L); // 2010-01-01, far from the other tests' data

	@BeforeClass
	public static void database() {
		TestDatabase.open();
	}

	static ProviderBean provider() throws Exception {
		ProviderBean provider = new ProviderBean();
		provider.setLastName("Visit");
		new ProviderDao().saveProvider(provider);
		return provider;
	}

	static CustomerBean customer(ProviderBean provider) throws Exception {
		CustomerBean c = PatientDataTest.newCustomer("Vic", "Visit");
		c.setProviderBean(provider);
		new InitialSessionSaver().save(c);
		return c;
	}

	/**
	 * Each appointment lasts one hour. A null recurrentId means a single appointment; a shared id
	 * makes a series.
	 */
	static SessionScheduleBean appointment(CustomerBean c, ProviderBean p, long start, Long recurrentId) {
		SessionScheduleBean s = new SessionScheduleBean();
		s.setCustomerBean(c);
		s.setProviderBean(p);
		s.setStartTime(start);
		s.setEndTime(start + 3600000L);
		s.setStatus("NEW");
		s.setRecurrentId(recurrentId);
		new SessionScheduleDao().save(s);
		return s;
	}

	@Test
	public void appointmentsByRangeNoShowBillAndSeriesDelete() throws Exception {
		ProviderBean p = provider();
		CustomerBean c = customer(p);
		SessionScheduleDao dao = new SessionScheduleDao();
		// Two appointments fall on `day`. The third is in series 7, one week after the second, so
		// it lies outside the one-day range.
		SessionScheduleBean first = appointment(c, p, day.getTime() + 10 * 3600000L, null);
		SessionScheduleBean series = appointment(c, p, day.getTime() + 14 * 3600000L, 7L);
		appointment(c, p, day.getTime() + 14 * 3600000L + 7 * DAY, 7L);

		assertEquals(2, dao.findByProviderBetween(day, new Date(day.getTime() + DAY), p).size());
		assertEquals(2, dao.findByCustomerOnDay(day, c).size());
		// The first column of the row is the count: 2 NEW appointments on `day`.
		Object[] count = (Object[]) dao.countByStatus(day, day).get(0);
		assertEquals(2, ((Number) count[0]).intValue());

		first.setStatus("NO SHOW");
		// This stores a bill for the no-show, charging AppSettings.noShowCharge, with a "NO SHOW"
		// status.
		dao.saveWithNoShowBill(first);
		SessionBillingBean bill = new BillingManager().findBySessionSchedule(first.getId());
		assertEquals(AppSettings.noShowCharge, bill.getSessionCost(), 0.001);
		assertEquals("NO SHOW", ((SessionStatusBean) bill.getSessionStatusBeans().iterator().next()).getStatus());
		assertTrue(new BillingManager().findNoShow().contains(bill));

		// This deletes series 7 from its first start onward. Only the single 10-hour appointment
		// is left in the eight-day range.
		dao.deleteRecurrenceFrom(7L, series.getStartTime());
		assertEquals(1, dao.findByProviderBetween(day, new Date(day.getTime() + 8 * DAY), p).size());
	}

	@Test
	public void visitSavesProceduresBillAdjustmentsLabsAndPrescriptions() throws Exception {
		CustomerBean c = customer(provider());
		ClinicalNotesDao notesDao = new ClinicalNotesDao();
		BillingManager manager = new BillingManager();

		// as ClinicalSession.save builds a new visit
		ClinicalNotesBean notes = new ClinicalNotesBean();
		notes.setCustomerBean(c);
		notes.setSessionDate(day);
		notes.setClinicalProcedureBeans(new ArrayList<ClinicalProcedureBean>());
		// The charges 95 + 60 give the session cost of 155 set below.
		for (String[] cpt : new String[][] { { "90806", "95" }, { "90862", "60" } }) {
			ClinicalProcedureBean proc = new ClinicalProcedureBean();
			proc.setCptCode(cpt[0]);
			proc.setCharges(Double.valueOf(cpt[1]));
			proc.setStartDate(day);
			proc.setClinicalNotesBean(notes);
			notes.getClinicalProcedureBeans().add(proc);
		}
		SessionBillingBean bill = new SessionBillingBean();
		bill.setLastStatus("Not Billed");
		bill.setBillType("Session");
		bill.setClinicalNotesBean(notes);
		bill.setBillDate(day);
		bill.setCustomerId(c.getId());
		bill.setSessionCost(155);
		notes.setSessionBillingBeans(new HashSet<SessionBillingBean>());
		notes.getSessionBillingBeans().add(bill);
		bill.setCPTAdjustmentBeans(new HashSet<CPTAdjustmentBean>());
		// First pass: one adjustment of 0 per procedure.
		addAdjustments(bill, notes, 0);
		notesDao.saveNotes(notes);

		// reopening the visit replaces its adjustments, then saves it again
		notes = notesDao.findNotes(c, new Date()).get(0);
		bill = (SessionBillingBean) notes.getSessionBillingBeans().iterator().next();
		assertEquals(2, bill.getCPTAdjustmentBeans().size());
		for (Object adj : bill.getCPTAdjustmentBeans())
			manager.deleteAdjustment((CPTAdjustmentBean) adj);
		// The adjustments are deleted while iterating and removed from the set only afterwards,
		// since removing during the loop would break the iteration.
		bill.getCPTAdjustmentBeans().removeAll(bill.getCPTAdjustmentBeans());
		addAdjustments(bill, notes, 20);
		notes.setSubjective(new String(new char[2000]).replace('\0', 's'));
		notesDao.save(notes);

		List<SessionBillingBean> bills = manager.findCustomerBills(c, 10, 0);
		assertEquals(1, bills.size());
		// Two adjustments, not four, shows the deleted zero adjustments are gone.
		assertEquals(2, bills.get(0).getCPTAdjustmentBeans().size());
		// Adjustments leave the charged total at 155. They are summed apart: 2 × 20 = 40.
		assertEquals(155.0, (Double) ((Object[]) manager.sumCharges(c).get(0))[1], 0.001);
		assertEquals(40.0, (Double) manager.sumAdjustments(c).get(0), 0.001);

		// a lab result and a prescription on the visit; one procedure removed
		LabSessionBean lab = new LabSessionBean();
		lab.setClinicalNotesBean(notes);
		lab.setLabDetailsBeans(new HashSet<LabDetailsBean>());
		LabDetailsBean detail = new LabDetailsBean();
		detail.setTestName("TSH");
		detail.setLabSessionBean(lab);
		lab.getLabDetailsBeans().add(detail);
		new LabPersistence().saveSession(lab);
		MedicationBean med = new MedicationBean();
		med.setMedication("Sertraline");
		med.setDonotSubstitute(true);
		med.setClinicalNotesBean(notes);
		new MedicationDao().save(med);
		// This removes whichever procedure the set yields first. One of the two must remain.
		notesDao.deleteProcedure((ClinicalProcedureBean) notes.getClinicalProcedureBeans().iterator().next());

		notes = notesDao.findByCustomer(c).get(0);
		assertEquals(1, notes.getClinicalProcedureBeans().size());
		// All 2000 characters come back, so the text is not cut short.
		assertEquals(2000, notes.getSubjective().length());
		LabSessionBean loadedLab = (LabSessionBean) notes.getLabSessionBeans().iterator().next();
		assertEquals("TSH", loadedLab.getLabDetailsBeans().iterator().next().getTestName());
		assertTrue(((MedicationBean) notes.getMedicationBeans().iterator().next()).getDonotSubstitute());

		// deleting the visit takes its bill, procedures, labs and prescriptions with it
		notesDao.deleteNotes(notes);
		assertTrue(notesDao.findByCustomer(c).isEmpty());
		assertTrue(manager.findCustomerBills(c, 10, 0).isEmpty());
	}

	/**
	 * One adjustment per procedure, carrying its code and charge.
	 */
	private static void addAdjustments(SessionBillingBean bill, ClinicalNotesBean notes, double adjustment) {
		for (Object o : notes.getClinicalProcedureBeans()) {
			ClinicalProcedureBean proc = (ClinicalProcedureBean) o;
			CPTAdjustmentBean adj = new CPTAdjustmentBean();
			adj.setCptCode(proc.getCptCode());
			adj.setPrice(proc.getCharges());
			adj.setAdjustment(adjustment);
			adj.setSessionBillingBean(bill);
			bill.getCPTAdjustmentBeans().add(adj);
		}
	}
}
