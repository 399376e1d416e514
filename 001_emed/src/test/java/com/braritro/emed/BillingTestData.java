package com.braritro.emed;

import com.braritro.emed.data.CPTAdjustmentBean;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CptCodeBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * The billing tests' data in the test database: a patient of a provider with a
 * company, a visit bill with two CPT lines (90806 100.00 adjusted by 10.00,
 * 90862 60.00) and a fee of 25.00, both dated the given day.
 */
public class BillingTestData {

	public CustomerBean customer;
	public SessionBillingBean visit;
	public SessionBillingBean fee;

	/**
	 * The category and its two codes are inserted only by the first create in this JVM. Later
	 * calls use the rows already stored.
	 */
	private static boolean codes;

	public static BillingTestData create(String lastName, Date day) throws Exception {
		TestDatabase.open();
		if (!codes) {
			CptCategoryBean category = new CptCategoryBean();
			category.setCategoryId("PSYCHIATRY");
			category.setDescription("Psychiatry");
			new BillingTableHelper().save(category);
			for (String[] c : new String[][] { { "90806", "Individual psychotherapy" }, { "90862", "Medication management" } }) {
				CptCodeBean code = new CptCodeBean();
				code.setCptCodeId(c[0]);
				code.setDescription(c[1]);
				code.setCptCategory(category);
				new BillingTableHelper().save(code);
			}
			codes = true;
		}
		CompanyBean company = new CompanyBean();
		company.setCompanyName("Bay Clinic");
		// Every call adds its own company, provider and patient.
		new CompanyDao().saveCompany(company);
		ProviderBean provider = new ProviderBean();
		provider.setFirstName("Sam");
		provider.setLastName("Billing");
		provider.setCompanyBean(company);
		new ProviderDao().saveProvider(provider);

		BillingTestData d = new BillingTestData();
		d.customer = new CustomerBean();
		d.customer.setFirstName("Pat");
		d.customer.setLastName(lastName);
		d.customer.setProviderBean(provider);
		// The patient is saved first because bill() reads customer.getId().
		new InitialSessionSaver().save(d.customer);

		ClinicalNotesBean notes = new ClinicalNotesBean();
		notes.setCustomerBean(d.customer);
		notes.setSessionDate(day);
		notes.setClinicalProcedureBeans(new ArrayList<ClinicalProcedureBean>());
		d.visit = bill(d.customer, "Session", 160, day);
		d.visit.setClinicalNotesBean(notes);
		d.visit.setCPTAdjustmentBeans(new HashSet<CPTAdjustmentBean>());
		// Each line is code, price, adjustment. The visit cost of 160 is 100 + 60, and only 90806
		// is adjusted, by 10.
		for (Object[] line : new Object[][] { { "90806", 100.0, 10.0 }, { "90862", 60.0, 0.0 } }) {
			ClinicalProcedureBean proc = new ClinicalProcedureBean();
			proc.setCptCode((String) line[0]);
			proc.setCharges((Double) line[1]);
			proc.setStartDate(day);
			proc.setClinicalNotesBean(notes);
			notes.getClinicalProcedureBeans().add(proc);
			CPTAdjustmentBean adj = new CPTAdjustmentBean();
			adj.setCptCode((String) line[0]);
			adj.setPrice((Double) line[1]);
			adj.setAdjustment((Double) line[2]);
			adj.setSessionBillingBean(d.visit);
			d.visit.getCPTAdjustmentBeans().add(adj);
		}
		notes.setSessionBillingBeans(new HashSet<SessionBillingBean>());
		notes.getSessionBillingBeans().add(d.visit);
		// The visit bill has no save call of its own here; it goes in with the notes.
		new ClinicalNotesDao().saveNotes(notes);

		d.fee = bill(d.customer, "Fee", 25, day);
		SessionStatusBean memo = new SessionStatusBean();
		memo.setStatus("Not Billed");
		memo.setDate(day);
		memo.setMemo("Missed appointment");
		memo.setSessionBillingBean(d.fee);
		// bill() set an empty status set, so the memo can be added.
		d.fee.getSessionStatusBeans().add(memo);
		new BillingManager().saveBill(d.fee);
		return d;
	}

	private static SessionBillingBean bill(CustomerBean customer, String type, double cost, Date day) {
		SessionBillingBean bill = new SessionBillingBean();
		bill.setBillType(type);
		bill.setSessionCost(cost);
		bill.setBillDate(day);
		bill.setCustomerId(customer.getId());
		bill.setLastStatus("Not Billed");
		bill.setSessionStatusBeans(new HashSet<SessionStatusBean>());
		return bill;
	}

	/** A screen's private field, as the tests drive the screens through their own widgets. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object screen, String name) throws Exception {
		// getDeclaredField sees only fields declared by the screen's own class, not inherited
		// ones.
		Field f = screen.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(screen);
	}
}
