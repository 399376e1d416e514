package com.braritro.emed.swing;

import static com.braritro.emed.swing.ClinicalTestData.click;
import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.emed.BillingTableHelper;
import com.braritro.emed.BillingTestData;
import com.braritro.emed.CompanyDao;
import com.braritro.emed.GroupDao;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.ProviderDao;
import com.braritro.emed.SessionScheduleDao;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.CustomerGroup;
import com.braritro.emed.data.GroupBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.model.ProviderComboModel;
import com.braritro.emed.swing.batch.BatchClaimPanel;
import com.braritro.emed.swing.batch.CurrentBillsPanel;
import com.braritro.emed.swing.batch.CustomerBalancePanel;
import com.braritro.emed.swing.billing.BillingPanel;
import com.braritro.emed.swing.billing.PaymentHxPanel;
import com.braritro.emed.swing.lab.LabFrame;
import com.braritro.emed.swing.meds.MedsPanel;
import com.braritro.emed.swing.psychotherapy.InitialProblem;
import com.braritro.emed.swing.psychotherapy.InitialSessionPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window's jobs on data entered through it, on MainFrame as Main creates it
 * past the licence gate (with this source every start stops at the gate: MainTest).
 */
public class MainFrameTest {

	/**
	 * One window is shared by every test, so the state each test leaves, such as the selected
	 * patient or tab, carries into the next.
	 */
	static MainFrame frame;
	static ClinicalTestData data;
	/**
	 * Every dialog the clicks open is answered with OK unless a test passes another option.
	 */
	static final int OK = JOptionPane.OK_OPTION;
	/**
	 * Windows already showing before this class runs; close() leaves them open.
	 */
	static final List<Window> shownBefore = new ArrayList<Window>();

	@BeforeClass
	public static void create() throws Exception {
		for (Window w : Window.getWindows())
			if (w.isShowing())
				shownBefore.add(w);
		TestDatabase.open();
		CptCategoryBean psychiatry = new CptCategoryBean();
		psychiatry.setCategoryId("PSYCHIATRY");
		psychiatry.setDescription("Psychiatry");
		new BillingTableHelper().save(psychiatry);
		CompanyBean company = new CompanyBean();
		company.setCompanyName("Frame Clinic");
		new CompanyDao().saveCompany(company);
		ProviderBean provider = new ProviderBean();
		provider.setFirstName("Anna");
		provider.setLastName("Smith");
		provider.setNpi("1234567810");
		provider.setCompanyBean(company);
		provider.setCptCategoryBean(new ArrayList<CptCategoryBean>(Arrays.asList(psychiatry)));
		new ProviderDao().saveProvider(provider);
		// data.provider must be set before patient() runs, because patient() reads it; data is
		// then replaced by the result.
		data = new ClinicalTestData();
		data.provider = provider;
		data = patient("Frame");
		// The window is built only after the provider and patient above are stored.
		frame = new MainFrame();
	}

	/** Closes what the tests left open (other tests count the windows showing). */
	@AfterClass
	public static void close() throws Exception {
		// Windows are disposed on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !shownBefore.contains(w))
					w.dispose();
		});
	}

	/** A patient of the test provider, stored as the main window stores one. */
	static ClinicalTestData patient(String last) throws Exception {
		ClinicalTestData d = new ClinicalTestData();
		d.provider = data.provider;
		d.customer = new CustomerBean();
		d.customer.setFirstName("John");
		d.customer.setLastName(last);
		d.customer.setProviderBean(d.provider);
		new InitialSessionSaver().save(d.customer);
		return d;
	}

	@Test
	public void patientCreatedFoundSavedAndDeleted() throws Exception {
		CustomerBean patient = newPatient("Ann", "Lookup");
		assertEquals("Ann", new InitialSessionSaver().findCustomer(patient.getId()).getFirstName());
		// Clears the form, so the select below must reload the patient from the database.
		click(button("newPatientButton"), OK);
		select("Lookup");
		assertEquals("1 Main St", text("streetField").getText());
		text("cityField").setText("Denver");
		// click returns the messages of the dialogs it answered. The text, spelling included, must
		// match the application's message exactly.
		assertEquals("[Succesful Operation]", click(button("savePatientButton"), OK).toString());
		assertEquals("Denver", new InitialSessionSaver().findCustomer(patient.getId()).getCity());
		click(button("deletePatientButton"), OK);
		assertNull(new InitialSessionSaver().findCustomer(patient.getId()));
	}

	/** The contact is stored with the patient; the button shows the stored contact, and empty fields for another patient. */
	@Test
	public void emergencyContactSavedAndShownAgain() throws Exception {
		CustomerBean patient = newPatient("Eve", "Contact");
		click(button("emergencyContactButton"), OK);
		text("emergencyFirstNameField").setText("Bob");
		text("emergencyLastNameField").setText("Contact");
		text("emergencyPhoneField").setText("(555) 555-0101");
		click(button("saveEmergencyButton"), OK);
		click(button("savePatientButton"), OK);
		assertEquals("Bob", new InitialSessionSaver().findCustomer(patient.getId()).getEmergencyContact().getFirstName());

		click(button("newPatientButton"), OK);
		click(button("emergencyContactButton"), OK);
		assertEquals("", text("emergencyFirstNameField").getText());
		click(button("closeEmergencyButton"), OK);
		select("Contact");
		click(button("emergencyContactButton"), OK);
		assertEquals("Bob", text("emergencyFirstNameField").getText());
		assertEquals("(555) 555-0101", text("emergencyPhoneField").getText());
		click(button("closeEmergencyButton"), OK);
	}

	@Test
	public void groupCreatedWithAMemberSavedAndDeleted() throws Exception {
		CustomerBean patient = newPatient("Gus", "Member");
		click(button("groupsButton"), OK);
		click(button("createGroupButton"), OK);
		text("newGroupNameField").setText("Tuesday Group");
		// The spelling here is the application's message as it stands; the comparison is exact.
		assertEquals("[Successul Operation]", click(button("saveGroupNameButton"), OK).toString());
		clickRow((JTable) field(frame, "groupTable"), "Tuesday Group");
		click(button("addPatientToGroupButton"), OK);
		text("searchLastNameField").setText("Member");
		click(button("searchButton"), OK);
		((JList) field(frame, "searchResultsList")).setSelectedIndex(0);
		click(button("selectButton"), OK);
		assertTrue("the list lays out the added patient", ((JList) field(frame, "groupCustomerList")).getPreferredSize().height > 0);
		click(button("saveGroupButton"), OK);
		Collection<CustomerGroup> members = group().getCustomerGroups();
		assertEquals(1, members.size());
		assertEquals(patient.getId(), members.iterator().next().getCustomerBean().getId());

		((JList) field(frame, "groupCustomerList")).setSelectedIndex(0);
		click(button("removePatientFromGroupButton"), OK);
		assertEquals(0, group().getCustomerGroups().size());
		clickRow((JTable) field(frame, "groupTable"), "Tuesday Group");
		assertEquals(0, ((JList) field(frame, "groupCustomerList")).getModel().getSize());
		click(button("deleteGroupButton"), OK);
		assertTrue(new GroupDao().findGroupsByName("Tuesday Group").isEmpty());
		click(button("closeGroupsButton"), OK);
	}

	/**
	 * Unlicensed the provider limit is 0: adding a provider through the dialog is refused, as
	 * the licence rule says. Edit, specialties and delete run on a provider stored through
	 * ProviderDao, as the first-run wizard's data path stores one.
	 */
	@Test
	public void providerAddRefusedUnlicensedEditedWithTwoSpecialtiesAndDeleted() throws Exception {
		List<CptCategoryBean> specialties = new ArrayList<CptCategoryBean>();
		for (String name : new String[] { "Family Therapy", "Group Therapy" }) {
			CptCategoryBean category = new CptCategoryBean();
			category.setCategoryId(name.toUpperCase());
			category.setDescription(name);
			new BillingTableHelper().save(category);
			specialties.add(category);
		}
		ProviderBean stored = new ProviderBean();
		stored.setFirstName("Lee");
		stored.setLastName("Editable");
		stored.setAddress("2 Oak St");
		stored.setCity("Reno");
		stored.setState("NV");
		stored.setZipCode("89501");
		stored.setNpi("1234567893");
		stored.setCompanyBean(data.provider.getCompanyBean());
		stored.setCptCategoryBean(specialties);
		new ProviderDao().saveProvider(stored);
		// Counted after the stored provider is saved, so the deletion below must bring the list
		// down by one.
		int count = new ProviderDao().listProviders().size();

		show("mainTabbedPane", "providersPanel");
		click(button("addProviderButton"), OK);
		text("providerFirstNameField").setText("New");
		text("providerLastNameField").setText("Refused");
		text("providerNpiField").setText("1234567801");
		String refused = click(button("saveProviderButton"), OK).toString();
		// A refused save must store nothing, so the count is unchanged.
		assertTrue(refused, refused.contains("limit of providers"));
		assertEquals(count, new ProviderDao().listProviders().size());
		click(button("closeProviderButton"), OK);

		clickRow((JTable) field(frame, "providerTable"), "Editable");
		click(button("editProviderButton"), OK);
		// The edit dialog must preselect both stored specialties.
		assertEquals(2, ((JList) field(frame, "specialityList")).getSelectedValues().length);
		text("providerCityField").setText("Sparks");
		text("providerEmailField").setText("lee@example.com");
		click(button("saveProviderButton"), OK);
		ProviderBean edited = new ProviderDao().findProvider(stored.getId());
		assertEquals("Sparks", edited.getCity());
		assertEquals("lee@example.com", edited.getEmail());
		assertEquals(2, edited.getCptCategoryBean().size());
		assertEquals(data.provider.getCompanyBean().getCompanyName(), edited.getCompanyBean().getCompanyName());

		clickRow((JTable) field(frame, "providerTable"), "Editable");
		click(button("editProviderButton"), OK);
		click(button("deleteProviderButton"), OK);
		assertEquals(count - 1, new ProviderDao().listProviders().size());
	}

	/** Refresh lists new appointments and unbilled visits (a no-show fee among them is not a visit); Clear removes them. */
	@Test
	public void alertsListNewAppointmentsAndUnbilledVisits() throws Exception {
		Date day = new Date(1275350400000L);
		BillingTestData.create("Alerted", day);
		BillingTestData.create("Alerted2", day);
		SessionScheduleBean appointment = new SessionScheduleBean();
		appointment.setCustomerBean(data.customer);
		appointment.setProviderBean(data.provider);
		// Starts a day (86,400,000 ms) from now and lasts an hour (3,600,000 ms).
		appointment.setStartTime(System.currentTimeMillis() + 86400000L);
		appointment.setEndTime(appointment.getStartTime() + 3600000L);
		appointment.setStatus("NEW");
		new SessionScheduleDao().save(appointment);

		click(button("refreshAlertsButton"), OK);
		JTable alerts = field(frame, "alertTable");
		List<String> expected = Arrays.asList("New Appointment: John Frame", "UnBilled Visit: Pat Alerted", "UnBilled Visit: Pat Alerted2");
		// The table may fill after the click returns, so this polls up to 100 times at 100 ms,
		// about 10 seconds.
		for (int i = 0; i < 100 && !alertsOf(alerts).containsAll(expected); i++)
			Thread.sleep(100);
		assertTrue(alertsOf(alerts).toString(), alertsOf(alerts).containsAll(expected));

		// Everything is selected, so Clear must empty the table.
		alerts.selectAll();
		click(button("clearAlertsButton"), OK);
		assertEquals(0, alerts.getRowCount());
	}

	@Test
	public void visitListPagesThroughTheVisits() throws Exception {
		ClinicalTestData d = patient("Paged");
		// Visits one, two and three days after the base day. With a page size of 2, the first page
		// holds the two oldest and the second page the third.
		for (int i = 1; i <= 3; i++)
			d.visit(new Date(1275350400000L + i * 86400000L), "90801", "296.20");
		select("Paged");
		// Restored to 25 in finally, so later tests on the shared window see the usual page size
		// even after a failure.
		frame.pageSize = 2;
		try {
		show("patientTabs", "clinicalInfoPanel");
		JTable visits = field(frame, "sessionsTable");
		assertEquals(2, visits.getRowCount());
		assertEquals("06/02/2010", visits.getValueAt(0, 1));
		click(button("nextButton"), OK);
		assertEquals(1, visits.getRowCount());
		assertEquals("06/04/2010", visits.getValueAt(0, 1));
		assertFalse(button("nextButton").isEnabled());
		click(button("backButton"), OK);
		assertEquals(2, visits.getRowCount());
		assertFalse(button("backButton").isEnabled());
		click(button("nextButton"), OK);
		// The frame is left on page 2 for "Paged", so this checks that another patient starts
		// again at page 1.
		patient("Onepage").visit(new Date(1275350400000L), "90801", "296.20");
		select("Onepage"); // another patient starts at the first page of their visits
		show("patientTabs", "clinicalInfoPanel");
		assertEquals(1, visits.getRowCount());
		assertFalse(button("backButton").isEnabled());
		} finally {
			frame.pageSize = 25;
		}
	}

	/** Each tab swaps in its screen the first time it is shown. */
	@Test
	public void eachTabOpensItsScreen() throws Exception {
		select("Frame");
		// Gives the patient a visit, so the clinical buttons below have one to open.
		data.visit(new Date(1275350400000L), "90801", "296.20");
		show("mainTabbedPane", "payersPanel");
		assertEquals("System Identifier", ((JTable) field(frame, "payerTable")).getColumnName(0));
		show("mainTabbedPane", "reportPanel");
		assertTrue(frame.reportComponent instanceof ReportPanel);
		show("mainTabbedPane", "billingTabs");
		assertTrue(frame.billsComponent instanceof CurrentBillsPanel);
		show("billingTabs", "balancePanel");
		assertTrue(frame.balanceComponent instanceof CustomerBalancePanel);
		show("billingTabs", "eclaimPanel");
		assertTrue(frame.alertsTab instanceof BatchClaimPanel);

		show("mainTabbedPane", "patientTabs");
		show("patientTabs", "patientBillsTab");
		assertTrue(frame.billingComponent instanceof BillingPanel);
		show("patientTabs", "patientPaymentsTab");
		assertTrue(frame.insuranceTab instanceof PaymentHxPanel);
		show("patientTabs", "clinicalInfoPanel");
		click(button("newVisitButton"), OK);
		assertTrue(current() instanceof ClinicalSession);
		click(button("visitHistoryButton"), OK);
		click(button("intakeSessionButton"), OK); // the first visit's notes, as the merged window wires it
		assertTrue(current() instanceof InitialProblem);
		click(button("visitHistoryButton"), OK);
		click(button("patientHistoryButton"), OK);
		assertTrue(current() instanceof InitialSessionPanel);
		click(button("visitHistoryButton"), OK);
		// YES answers the confirmation these buttons ask before opening.
		click(button("medicationButton"), JOptionPane.YES_OPTION);
		assertTrue(current() instanceof MedsPanel);
		click(button("visitHistoryButton"), OK);
		click(button("labsButton"), JOptionPane.YES_OPTION); // what LabFrame shows depends on the row the reloaded table keeps
		// Lets the work queued by the click finish before looking for the lab window.
		SwingUtilities.invokeAndWait(() -> {});
		boolean labs = false;
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof LabFrame) {
				labs = true;
				w.dispose();
			}
		assertTrue(labs);
	}

	/** Each menu item and the window's own buttons open their screen. */
	@Test
	public void eachMenuItemOpensItsScreen() throws Exception {
		List<String> screens = new ArrayList<String>();
		for (String item : new String[] { "setupCompanyItem", "manageCodesItem", "loadCodesItem", "userSetupItem",
				"licenseItem", "databaseBackupItem", "restoreDatabaseItem", "globalOptionsItem", "billingOptionsItem",
				"aboutItem", "appointmentSchedulerButton" })
			screens.add(item + "=" + opened(button(item), OK));
		// The replaceAll cuts any " - ..." tail off a title, so a title such as "Company Setup -
		// X" compares as "Company Setup".
		assertEquals("[setupCompanyItem=[Company Setup], manageCodesItem=[CPT & ICD Codes], loadCodesItem=[Load Codes from File], "
				+ "userSetupItem=[Add New User], licenseItem=[EzMedPro Licence], databaseBackupItem=[DATA BACKUP], "
				+ "restoreDatabaseItem=[DATA RESTORATION], globalOptionsItem=[Session Length], billingOptionsItem=[No Show Charge], "
				+ "aboutItem=[http://www.acmeclinic.example], appointmentSchedulerButton=[EZMedPro Appointments]]",
				screens.toString().replaceAll(" - [^]]*]", "]"));
	}

	static CustomerBean newPatient(String first, String last) throws Exception {
		click(button("newPatientButton"), OK);
		text("firstNameField").setText(first);
		text("lastNameField").setText(last);
		text("streetField").setText("1 Main St");
		text("cityField").setText("Boston");
		text("zipField").setText("02101");
		text("stateField").setText("MA");
		JComboBox providers = field(frame, "patientProviderCombo");
		// Selects the row whose provider has the test provider's id. Rows without a provider are
		// skipped.
		for (int i = 0; i < providers.getItemCount(); i++) {
			ProviderBean p = ((ProviderComboModel) providers.getItemAt(i)).getProvider();
			if (p != null && data.provider.getId().equals(p.getId()))
				providers.setSelectedIndex(i);
		}
		assertEquals("[Succesful Operation]", click(button("savePatientButton"), OK).toString());
		return frame.getCustomer();
	}

	/** Looks the patient up by last name and selects the first found. */
	static void select(String last) throws Exception {
		text("lookupLastNameField").setText(last);
		click(button("lookupButton"), OK);
		((JList) field(frame, "customerList")).setSelectedIndex(0);
		click(button("selectPatientButton"), OK);
		assertEquals(last, text("lastNameField").getText());
	}

	static GroupBean group() {
		return new GroupDao().findGroupsByName("Tuesday Group").get(0);
	}

	static void show(String tabs, String tab) throws Exception {
		final JTabbedPane pane = field(frame, tabs);
		final Component c = field(frame, tab);
		SwingUtilities.invokeAndWait(() -> {
			if (pane.getSelectedComponent() == c) // shown again, so that its screen is built
				pane.setSelectedIndex(pane.getSelectedIndex() == 0 ? 1 : 0);
			pane.setSelectedComponent(c);
		});
		// A second pass lets events queued by the tab change run before the caller looks at the
		// screen.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** Selects the table row holding the text and clicks it. */
	static void clickRow(final JTable table, String text) throws Exception {
		// Any column may hold the text, and the last matching row wins. No match fails the test.
		int row = -1;
		for (int i = 0; i < table.getRowCount(); i++)
			for (int j = 0; j < table.getColumnCount(); j++)
				if (text.equals(table.getValueAt(i, j)))
					row = i;
		assertTrue(text, row >= 0);
		final int r = row;
		SwingUtilities.invokeAndWait(() -> {
			table.setRowSelectionInterval(r, r);
			// A synthetic single click at (0, 0): the table's mouse listeners, not the selection
			// alone, load the row into the form.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
	}

	static List<String> alertsOf(JTable alerts) {
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < alerts.getRowCount(); i++)
			found.add((String) alerts.getValueAt(i, 1));
		return found;
	}

	/** Clicks and returns the windows the click opened (dialog titles, else class names), closing them. */
	static List<String> opened(AbstractButton button, int answer) throws Exception {
		// Windows showing before the click are recorded, so only the ones it opens are reported
		// and closed.
		List<Window> before = new ArrayList<Window>();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				before.add(w);
		click(button, answer);
		SwingUtilities.invokeAndWait(() -> {});
		List<String> titles = new ArrayList<String>();
		for (Window w : Window.getWindows())
			if (w.isShowing() && !before.contains(w)) {
				String title = w instanceof JDialog ? ((JDialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : "";
				// An untitled window is named by its first label, else its first button text.
				titles.add(title == null || title.isEmpty() ? label(w) : title);
				w.dispose();
			}
		return titles;
	}

	/** The first label text in the window, else the first button text. */
	static String label(Container c) {
		String s = text(c, JLabel.class);
		return s != null ? s : text(c, AbstractButton.class);
	}

	static String text(Container c, Class<?> type) {
		for (Component child : c.getComponents()) {
			String s = child instanceof JLabel ? ((JLabel) child).getText() : child instanceof AbstractButton ? ((AbstractButton) child).getText() : null;
			// Blank texts are skipped. Only components of the given type count, but every
			// container is searched, depth-first.
			if (type.isInstance(child) && s != null && !s.trim().isEmpty())
				return s.trim();
			if (child instanceof Container && text((Container) child, type) != null)
				return text((Container) child, type);
		}
		return null;
	}

	static Object current() throws Exception {
		return field(frame, "currentPanel");
	}

	static JTextField text(String name) throws Exception {
		return field(frame, name);
	}

	static AbstractButton button(String name) throws Exception {
		return field(frame, name);
	}
}
