package com.braritro.emed;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.InsuranceInfoBean;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.data.PatientInsuranceBean;
import com.braritro.emed.data.ProgressNotesBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.print.FormPanel;
import com.braritro.emed.print.PrintImage;
import com.lowagie.text.pdf.PdfReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

/** The HCFA claim, the medical record and the intake on one patient with a policy, payer, provider, company and a visit of two procedures. */
public class VisitPrintingTest {

	static CustomerBean customer;
	static List<ClinicalNotesBean> notes;
	static long billId;

	@BeforeClass
	public static void enterVisit() {
		TestDatabase.open();
		Session session = HibernateUtil.currentSession();
		session.beginTransaction();
		Date visit = new GregorianCalendar(2026, 10, 5).getTime();

		CompanyBean company = new CompanyBean();
		company.setCompanyName("Lakeside Counseling");
		company.setAddress("10 Lake Rd");
		company.setCity("Salem");
		company.setState("MA");
		company.setZipCode("01970");
		company.setEin("12-3456789");
		company.setNpi("1111111111");
		CptCategoryBean psychiatry = (CptCategoryBean) session.get(CptCategoryBean.class, "PSYCHIATRY");
		if (psychiatry == null) {
			psychiatry = new CptCategoryBean();
			psychiatry.setCategoryId("PSYCHIATRY");
			session.save(psychiatry);
		}
		ProviderBean provider = new ProviderBean();
		provider.setLastName("Smith");
		provider.setFirstName("Anna");
		provider.setCredentials("MD");
		provider.setNpi("2222222222");
		provider.setAddress("5 Elm St");
		provider.setCity("Salem");
		provider.setState("MA");
		provider.setZipCode("01970");
		provider.setPhone("(978)555-0101");
		provider.setAcceptAssigment(Boolean.TRUE);
		provider.setCompanyBean(company);
		provider.setCptCategoryBean(new ArrayList<CptCategoryBean>(Arrays.asList(psychiatry)));
		InsuranceInfoBean payer = new InsuranceInfoBean();
		payer.setInsuranceName("Bay Health Plan");
		payer.setInsuranceType("GROUP HEALTH PLAN");
		payer.setPayerId("BHP01");
		payer.setAddress("1 Payer Way");
		payer.setCity("Boston");
		payer.setState("MA");
		payer.setZipCode("02110");

		customer = new CustomerBean();
		customer.setLastName("Doe");
		customer.setFirstName("John");
		customer.setMiddleInitial("Q");
		customer.setDob(new GregorianCalendar(1970, 2, 15).getTime());
		customer.setGender("M");
		customer.setMaritalStatus("Single");
		customer.setEmploymentStatus("Employed");
		customer.setTel("(978)555-0199");
		customer.setAddress("7 Oak St");
		customer.setCity("Salem");
		customer.setState("MA");
		customer.setZipCode("01970");
		customer.setProviderBean(provider);
		PatientInsuranceBean policy = new PatientInsuranceBean();
		policy.setCustomerBean(customer);
		policy.setInsuranceInfoBean(payer);
		policy.setInsuranceStatus("Active Primary");
		policy.setRelationToInsured("Self");
		policy.setLastName("Doe");
		policy.setFirstName("John");
		policy.setInitial("Q");
		policy.setDob(customer.getDob());
		policy.setGender("M");
		policy.setInsuredId("XYZ123");
		policy.setGroupNum("G-77");
		policy.setPlan("Gold");
		policy.setPhone("(978)555-0199");
		PatientInsuranceBean spouses = new PatientInsuranceBean();
		spouses.setCustomerBean(customer);
		spouses.setInsuranceInfoBean(payer);
		spouses.setInsuranceStatus("Active Secondary");
		spouses.setRelationToInsured("Spouse");
		spouses.setLastName("Doe");
		spouses.setFirstName("Jane");
		spouses.setInitial("R");
		spouses.setDob(new GregorianCalendar(1972, 5, 1).getTime());
		spouses.setGender("F");
		spouses.setPlan("Silver");
		customer.setPatientInsuranceBeans(new HashSet<PatientInsuranceBean>(Arrays.asList(policy, spouses)));

		ClinicalNotesBean note = new ClinicalNotesBean();
		note.setCustomerBean(customer);
		note.setSessionDate(visit);
		note.setPatientConditionRelated("Other");
		ProgressNotesBean progress = new ProgressNotesBean();
		progress.setClinicalNotesBean(note);
		progress.setProblem("Sleeps badly since spring");
		note.setProgressNotesBean(progress);
		ClinicalProcedureBean therapy = procedure(note, visit, "90806", 120.0, "296.20");
		ClinicalProcedureBean family = procedure(note, visit, "90847", 80.0, "296.20,300.00");
		SessionBillingBean bill = new SessionBillingBean();
		bill.setClinicalNotesBean(note);
		bill.setBillDate(visit);
		bill.setBillType("Session");
		bill.setLastStatus("Not Billed");
		bill.setSessionCost(200);
		SessionStatusBean copay = new SessionStatusBean();
		copay.setSessionBillingBean(bill);
		copay.setStatus("Partially Paid");
		copay.setAmountReceived(20.0);
		bill.setSessionStatusBeans(new ArrayList<SessionStatusBean>(Arrays.asList(copay)));
		IntakeBean intake = new IntakeBean();
		intake.setCustomerBean(customer);
		intake.setTextProblem("Panic attacks on the subway");
		intake.setImpCheckPriorTreatment(true);
		intake.setImpCheckFamilyHx(false);
		intake.setCheckAllergies(true);
		intake.setCheckPrescription(false);
		intake.setTextDate("2019");
		intake.setComboEnded("Divorce");

		for (Object o : new Object[] { company, provider, payer, customer, policy, spouses, note, progress, therapy, family, bill, copay, intake })
			session.save(o);
		session.getTransaction().commit();
		session.close();
		billId = bill.getId();

		customer = new InitialSessionSaver().findCustomer(customer.getId());
		notes = new ClinicalNotesDao().findNotes(customer, 0, 10);
	}

	static ClinicalProcedureBean procedure(ClinicalNotesBean note, Date date, String cpt, double charges, String diagnostic) {
		ClinicalProcedureBean p = new ClinicalProcedureBean();
		p.setClinicalNotesBean(note);
		p.setStartDate(date);
		p.setEndDate(date);
		p.setCptCode(cpt);
		p.setCharges(charges);
		p.setUnits(1);
		p.setDiagnostic(diagnostic);
		p.setPlaceOfService("11");
		p.setNpi("2222222222");
		return p;
	}

	static String box(FormPanel form, String name) throws Exception {
		JLabel label = (JLabel) field(form, name);
		return label.isVisible() ? label.getText().trim() : null;
	}

	@Test
	public void claimCarriesTheVisitIntoTheFormBoxes() throws Exception {
		Claim claim = new ClaimBuilder().buildClaim(notes.get(0));
		FormPanel form = new FormPanel(claim);

		assertEquals("Doe, John, Q", box(form, "patientName"));
		assertEquals("03 15 1970", box(form, "patientmb") + " " + box(form, "patientdb") + " " + box(form, "patientyob"));
		assertNotNull(box(form, "patientMale"));
		assertNotNull(box(form, "insGroupHealthPlan"));
		assertEquals("Doe, John,  Q", box(form, "insuredName"));
		assertEquals("XYZ123", box(form, "insuredId"));
		assertEquals("G-77", box(form, "insuredGroup"));
		assertEquals("Gold", box(form, "insuredPlan"));
		assertEquals("Doe, Jane,  R", box(form, "otherInsuredName"));
		assertEquals("Silver", box(form, "otherInsPlan"));
		assertEquals("06 01 1972", box(form, "otherInsMonDob") + " " + box(form, "otherInsDayDob") + " " + box(form, "otherInsYearDob"));
		assertNotNull(box(form, "otherInsFemale"));
		assertEquals("Bay Health Plan", box(form, "insuranceName"));
		assertEquals("Boston MA 02110", box(form, "insuranceCityStateZip"));
		assertEquals("90806", box(form, "cptCode1"));
		assertEquals("90847", box(form, "cptCode2"));
		assertEquals("296 20", box(form, "diagCode1"));
		assertEquals("300 00", box(form, "diagCode2"));
		assertEquals("1,2", box(form, "diagRef2"));
		assertEquals("120 00", box(form, "charges1"));
		assertEquals("80 00", box(form, "charges2"));
		assertEquals("200 00", box(form, "totalCharges"));
		assertEquals("20 00", box(form, "amountPaid"));
		assertEquals("180 00", box(form, "balanceDue"));
		assertEquals("Lakeside Counseling", box(form, "providerName"));
		assertEquals("1111111111", box(form, "providerNpi"));
		assertEquals("Smith, Anna,", box(form, "locationName"));
		assertEquals("2222222222", box(form, "facilityNpi"));
		assertEquals(billId, claim.getTimestamp());
	}

	@Test
	public void nextSheetShowsTheLinesPastSixWithTheirOwnDiagnoses() throws Exception {
		final Claim claim = new ClaimBuilder().buildClaim(notes.get(0));
		Date later = new GregorianCalendar(2026, 10, 6).getTime();
		for (int i = 3; i <= 7; i++)
			claim.addLineItem(later, null, "11", "", "9080" + i, "", i == 7 ? "401.9" : i == 6 ? "311,309.0,308.3" : "296.20", 10, 1, "", "2222222222");
		final PrintImage[] frame = new PrintImage[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new PrintImage(claim));
		final JButton next = (JButton) field(frame[0], "nextButton");
		// box 21 holds four codes: the fifth gets no pointer
		assertEquals("3,4", box((FormPanel) field(frame[0], "formPanel"), "diagRef6"));
		assertTrue(next.isEnabled());
		SwingUtilities.invokeAndWait(() -> next.doClick());
		FormPanel form = (FormPanel) field(frame[0], "formPanel");
		assertEquals("90807", box(form, "cptCode1"));
		assertEquals(null, box(form, "cptCode2"));
		assertEquals("401 9", box(form, "diagCode1"));
		assertEquals("1", box(form, "diagRef1"));
		assertFalse(next.isEnabled());
		frame[0].dispose();
	}

	@Test
	public void printingIsRefusedWhileUnlicensed() throws Exception {
		final Claim claim = new ClaimBuilder().buildClaim(notes.get(0));
		final PrintImage[] frame = new PrintImage[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame[0] = new PrintImage(claim);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						frame[0].printForm();
					}
				});
			}
		});
		JDialog warning = null;
		for (int i = 0; i < 100 && warning == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && text(((JDialog) w).getContentPane()).contains("TRIAL"))
					warning = (JDialog) w;
		}
		assertNotNull("no trial warning", warning);
		warning.dispose();
		frame[0].dispose();

		Session session = HibernateUtil.currentSession();
		SessionBillingBean bill = (SessionBillingBean) session.get(SessionBillingBean.class, billId);
		session.close();
		for (Object status : bill.getSessionStatusBeans())
			assertFalse("HCFA Form Mailed".equals(((SessionStatusBean) status).getStatus()));
		assertEquals("Not Billed", bill.getLastStatus());
	}

	static String text(Container c) {
		StringBuilder s = new StringBuilder();
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				s.append(((JLabel) child).getText());
			if (child instanceof Container)
				s.append(text((Container) child));
		}
		return s.toString();
	}

	@Test
	public void medRecordPdfHoldsTheVisitNotes() throws Exception {
		VisitPdfWriter writer = new VisitPdfWriter(customer, notes, false);
		writer.generate();
		String text = pdfText(writer.getPdfPath());
		assertTrue(writer.getPdfPath(), writer.getPdfPath().contains("/.EzMedPro/visits/"));
		assertTrue(text, text.contains("Visit Record"));
		assertTrue(text, text.contains("Patient Name: John Doe"));
		assertTrue(text, text.contains("Sleeps badly since spring"));
	}

	@Test
	public void intakePdfHoldsTheAssessment() throws Exception {
		VisitPdfWriter writer = new VisitPdfWriter(customer, notes, true);
		writer.generate();
		String text = pdfText(writer.getPdfPath());
		assertTrue(writer.getPdfPath(), writer.getPdfPath().contains("/.EzMedPro/Intake/"));
		assertTrue(text, text.contains("Initial Assessment"));
		assertTrue(text, text.contains("Panic attacks on the subway"));
		assertTrue(text, text.contains("[X]  Has received prior treatment"));
		assertTrue(text, text.contains("[  ]  Family History of addiction"));
		assertTrue(text, text.contains("[X]  Allergies"));
		assertTrue(text, text.contains("[  ]  Current Prescriptions"));
		assertTrue(text, text.contains("Last Relationship ended on : 2019"));
		assertTrue(text, text.contains("Due to : Divorce"));
	}

	/** The text shown by the page content's string operands. */
	static String pdfText(String path) throws Exception {
		PdfReader reader = new PdfReader(path);
		StringBuilder s = new StringBuilder();
		Matcher m = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)").matcher("");
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			m.reset(new String(reader.getPageContent(page), "ISO-8859-1"));
			while (m.find())
				s.append(m.group(1).replaceAll("\\\\(.)", "$1")).append('\n');
		}
		return s.toString();
	}
}
