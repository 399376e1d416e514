package com.braritro.emed.swing;

import static com.braritro.emed.BillingTestData.field;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CptCodeBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.DiagnosticCodeBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.ProviderBean;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.hibernate.Session;

/**
 * The clinical screens' tests: a patient of a provider of one specialty, whose
 * codes are "Mental Health" 90791, 90834 / F32.1, F41.1 or "General Physician"
 * 99214 / I10, on the test database; a saved visit; and clicks on the event
 * thread that answer the option dialogs they open.
 */
public class ClinicalTestData {

	public CustomerBean customer;
	public ProviderBean provider;

	/**
	 * Shared by every create call so each provider gets its own NPI: the first call gives
	 * "9000000010", the second "9000000011". From the 91st call on, the number has eleven digits.
	 */
	static int count;

	public static ClinicalTestData create(String lastName, String specialty) {
		TestDatabase.open();
		Session s = HibernateUtil.currentSession();
		s.beginTransaction();
		// The category's id is the specialty name. Its codes are stored only when the category is
		// new, so later patients of the same specialty share them.
		CptCategoryBean category = (CptCategoryBean) s.get(CptCategoryBean.class, specialty);
		if (category == null) {
			category = new CptCategoryBean();
			category.setCategoryId(specialty);
			s.save(category);
			// Any specialty other than "Mental Health" gets the general codes, 99214 and I10.
			boolean psy = specialty.equals("Mental Health");
			for (String[] c : psy ? new String[][] { { "90791", "120" }, { "90834", "80" } } : new String[][] { { "99214", "75" } }) {
				CptCodeBean code = new CptCodeBean();
				code.setCptCodeId(c[0]);
				code.setDescription("Code " + c[0]);
				code.setPrice(Double.valueOf(c[1]));
				code.setCptCategory(category);
				s.save(code);
			}
			for (String id : psy ? new String[] { "F32.1", "F41.1" } : new String[] { "I10" }) {
				DiagnosticCodeBean diag = new DiagnosticCodeBean();
				diag.setId(id);
				diag.setDescription("Diagnosis " + id);
				diag.setCptCategoryBean(category);
				s.save(diag);
			}
		}
		CompanyBean company = new CompanyBean();
		ClinicalTestData d = new ClinicalTestData();
		d.provider = new ProviderBean();
		d.provider.setFirstName("Anna");
		d.provider.setLastName("Smith");
		d.provider.setCredentials("MD");
		// The company name is derived from the NPI, so each call also gets a company of its own.
		d.provider.setNpi("90000000" + (10 + count++));
		company.setCompanyName("Clinic " + d.provider.getNpi());
		d.provider.setCompanyBean(company);
		d.provider.setCptCategoryBean(new ArrayList<CptCategoryBean>(Arrays.asList(category)));
		d.customer = new CustomerBean();
		d.customer.setFirstName("John");
		d.customer.setLastName(lastName);
		d.customer.setState("MA");
		d.customer.setProviderBean(d.provider);
		s.save(company);
		s.save(d.provider);
		s.save(d.customer);
		s.getTransaction().commit();
		s.close();
		// Reloaded through InitialSessionSaver after the session is closed, so callers hold the
		// patient as the screens load it.
		d.customer = new InitialSessionSaver().findCustomer(d.customer.getId());
		return d;
	}

	/** A saved visit of the patient with one procedure of the provider on the day, as the screens load it. */
	public ClinicalNotesBean visit(Date day, String cptCode, String diagnostic) throws Exception {
		ClinicalNotesBean notes = new ClinicalNotesBean();
		notes.setCustomerBean(customer);
		notes.setSessionDate(day);
		notes.setPatientConditionRelated("Other");
		ClinicalProcedureBean procedure = new ClinicalProcedureBean();
		procedure.setClinicalNotesBean(notes);
		procedure.setStartDate(day);
		procedure.setCptCode(cptCode);
		procedure.setDiagnostic(diagnostic);
		procedure.setCharges(100.0);
		procedure.setNpi(provider.getNpi());
		notes.setClinicalProcedureBeans(new ArrayList<ClinicalProcedureBean>(Arrays.asList(procedure)));
		new ClinicalNotesDao().saveNotes(notes);
		// Returns the instance read back by findByCustomer, not the one saved. Returns null if
		// that list does not hold the saved visit.
		for (ClinicalNotesBean n : new ClinicalNotesDao().findByCustomer(customer))
			if (n.getId() == notes.getId())
				return n;
		return null;
	}

	/**
	 * Clicks the button on the event thread and answers each option dialog that
	 * the click opens with the given option; returns the dialogs' messages.
	 */
	public static List<String> click(final AbstractButton button, int answer) throws Exception {
		// Counted down in finally, so the wait below ends even when the click throws.
		final CountDownLatch done = new CountDownLatch(1);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					button.doClick();
				} finally {
					done.countDown();
				}
			}
		});
		List<String> messages = new ArrayList<String>();
		List<JOptionPane> answered = new ArrayList<JOptionPane>();
		// Gives up after 30 seconds, polling every 50 ms, and reports the messages of the dialogs
		// answered so far.
		long end = System.currentTimeMillis() + 30000;
		while (!done.await(50, TimeUnit.MILLISECONDS)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the click did not end; dialogs: " + messages);
			for (Window w : Window.getWindows()) {
				// Only dialogs that are showing count. The answered list stops a pane from being
				// answered twice while its dialog is still closing.
				final JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w) : null;
				if (pane != null && !answered.contains(pane)) {
					answered.add(pane);
					messages.add(String.valueOf(pane.getMessage()));
					final Integer value = Integer.valueOf(answer);
					// The value is set on the event thread. Setting it ends the pane's modal wait,
					// and that lets doClick return.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							pane.setValue(value);
						}
					});
				}
			}
		}
		return messages;
	}

	/** Lets the event thread handle what is queued, e.g. the main window reloading the sessions table when it shows. */
	public static void flush() throws Exception {
		// The empty task runs after everything queued before it, so this returns only once that
		// work is done.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Depth-first search that returns the first option pane it finds, or null.
	 */
	static JOptionPane find(Component c) {
		if (c instanceof JOptionPane)
			return (JOptionPane) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				JOptionPane pane = find(child);
				if (pane != null)
					return pane;
			}
		return null;
	}
}
