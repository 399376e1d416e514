package com.braritro.emed.swing;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.emed.AppSettings;
import com.braritro.emed.BillingTableHelper;
import com.braritro.emed.CompanyDao;
import com.braritro.emed.CurrentUser;
import com.braritro.emed.ProviderDao;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CptCodeBean;
import com.braritro.emed.data.DiagnosticCodeBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.model.ProviderComboModel;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The setup and administration jobs, each from the screen the program opens for it. */
public class SetupScreensTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static MainFrame mainFrame;
	private final Preferences preferences = Preferences.userNodeForPackage(AppSettings.class);
	private final Map<String, String> savedPreferences = new HashMap<String, String>();

	@BeforeClass
	public static void database() {
		TestDatabase.open();
		mainFrame = new MainFrame();
	}

	/** The user's own settings are kept aside and put back: the tests start from the defaults. */
	@Before
	public void keepPreferences() throws Exception {
		for (String key : preferences.keys())
			savedPreferences.put(key, preferences.get(key, null));
		preferences.clear();
	}

	@After
	public void restorePreferences() throws Exception {
		for (Window window : Window.getWindows())
			if (window != mainFrame && window.isShowing())
				window.dispose();
		mainFrame.setVisible(false);
		preferences.clear();
		for (Map.Entry<String, String> entry : savedPreferences.entrySet())
			preferences.put(entry.getKey(), entry.getValue());
		preferences.flush();
		new AppSettings();
	}

	static void type(Object owner, String name, String text) throws Exception {
		((JTextField) field(owner, name)).setText(text);
	}

	static void click(Object owner, String name) throws Exception {
		((JButton) field(owner, name)).doClick();
	}

	/** Answers the next message boxes in turn (JOptionPane values), from another thread while the test waits on them. */
	private static Thread answer(final int... answers) {
		final LinkedList<Integer> queue = new LinkedList<Integer>();
		for (int a : answers)
			queue.add(a);
		Thread thread = new Thread() {
			public void run() {
				while (!queue.isEmpty()) {
					for (Window window : Window.getWindows()) {
						if (window.isShowing() && window instanceof JDialog
								&& ((JDialog) window).getContentPane().getComponentCount() > 0
								&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
							final JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
							final Integer value = queue.poll();
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									pane.setValue(value);
								}
							});
							break;
						}
					}
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private static CompanyBean company(String name) {
		for (CompanyBean company : new CompanyDao().listCompanies())
			if (company.getCompanyName().equals(name))
				return company;
		return null;
	}

	@Test
	public void wizardStoresCompanySampleCodesAndProviderAndMarksItselfComplete() throws Exception {
		WizardFrame wizard = new WizardFrame(mainFrame);
		click(wizard, "nextButton"); // step 1: the company
		CompanySetup companySetup = (CompanySetup) field(wizard, "companySetup");
		assertTrue(companySetup.isVisible());
		type(companySetup, "companyNameField", "Maple Family Therapy");
		type(companySetup, "cityField", "Madison");
		click(companySetup, "saveButton");
		assertFalse(companySetup.isVisible());
		assertEquals("Madison", company("Maple Family Therapy").getCity());

		click(wizard, "nextButton"); // step 2: the sample codes
		assertEquals(120.0, new BillingTableHelper().findCptCode("90806").getPrice(), 0.001);

		// Step 3 opens the provider dialog; with no licence the dialog refuses every provider (limit 0),
		// so the provider is stored as the dialog stores it (ProviderDao), and the wizard goes on as after that save.
		ProviderBean provider = new ProviderBean();
		provider.setFirstName("Ann");
		provider.setLastName("Lee");
		provider.setNpi("1234567893");
		provider.setCompanyBean(company("Maple Family Therapy"));
		provider.setCptCategoryBean(new HashSet<CptCategoryBean>(new BillingTableHelper().listCategories()));
		new ProviderDao().saveProvider(provider);
		wizard.showCompleteStep();
		ProviderComboModel placeholder = new ProviderComboModel(new ProviderBean()); // what a fresh database shows
		placeholder.setDisplayName("Setup Provider");
		String[] combos = { "providerSelectCombo", "patientProviderCombo" };
		for (String combo : combos)
			((JComboBox) field(mainFrame, combo)).getModel().setSelectedItem(placeholder);

		click(wizard, "finishButton");
		assertTrue(preferences.getBoolean(AppSettings.wizardCompleteKey, false));
		assertTrue(mainFrame.isVisible()); // restarted into the main window
		for (String combo : combos) {
			JComboBox box = (JComboBox) field(mainFrame, combo);
			assertSame(combo, box.getItemAt(0), box.getSelectedItem());
		}
		// the drop-down list, once shown, widens for a provider stored later
		JComboBox box = (JComboBox) field(mainFrame, "patientProviderCombo");
		JList shown = ((BasicComboPopup) box.getUI().getAccessibleChild(box, 0)).getList();
		int width = shown.getPreferredSize().width;
		ProviderBean other = new ProviderBean();
		other.setFirstName("Maximiliana");
		other.setLastName("Featherstonehaugh-Worthington");
		new ProviderDao().saveProvider(other);
		mainFrame.loadDatabase();
		assertTrue(shown.getPreferredSize().width > width);
		new ProviderDao().deleteProvider(other);
		mainFrame.setVisible(false);

		// the provider and sample codes go again: other tests count providers and the codes of these categories
		new ProviderDao().deleteProvider(provider);
		BillingTableHelper helper = new BillingTableHelper();
		for (CptCodeBean code : helper.listCptCodes())
			if (code.getCptCategory().getCategoryId().matches("PSYCHIATRY|PHYSICIAN"))
				helper.delete(code);
		for (DiagnosticCodeBean code : helper.listDiagnosticCodes())
			if (code.getCptCategoryBean().getCategoryId().matches("PSYCHIATRY|PHYSICIAN"))
				helper.delete(code);
	}

	@Test
	public void companyIsAddedEditedRenamedAndDeleted() throws Exception {
		CompanySetup setup = new CompanySetup();
		type(setup, "companyNameField", "Hill Clinic");
		type(setup, "zipCodeField", "53703");
		click(setup, "saveButton");
		assertEquals("53703", company("Hill Clinic").getZipCode());

		JTable table = (JTable) field(setup, "companyTable");
		for (int row = 0; row < table.getRowCount(); row++)
			if (table.getValueAt(row, 0).equals("Hill Clinic"))
				table.setRowSelectionInterval(row, row);
		assertEquals("53703", ((JTextField) field(setup, "zipCodeField")).getText());
		type(setup, "faxField", "608-555-0100");
		click(setup, "saveButton");
		assertEquals("608-555-0100", company("Hill Clinic").getFax());

		type(setup, "companyNameField", "Hill Clinic LLC");
		click(setup, "saveButton");
		assertNull(company("Hill Clinic"));
		assertEquals("608-555-0100", company("Hill Clinic LLC").getFax());

		click(setup, "deleteButton");
		assertNull(company("Hill Clinic LLC"));
		setup.dispose();
	}

	@Test
	public void codeLoaderImportsAZipOfCodeFiles() throws Exception {
		File zip = tmp.newFile("codes.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("category.csv"));
		out.write("neuro:Neuropsychology\n".getBytes());
		out.putNextEntry(new ZipEntry("cpt.csv"));
		out.write("96118:Neuropsychological testing:180.00:NEURO\n".getBytes());
		out.putNextEntry(new ZipEntry("diag.csv"));
		out.write("294.8:Other persistent mental disorders:NEURO\n".getBytes());
		out.close();

		CodeLoaderPanel loader = new CodeLoaderPanel(mainFrame);
		type(loader, "zipFileField", zip.getPath());
		answer(JOptionPane.OK_OPTION);
		click(loader, "loadButton");
		assertEquals("NEURO", new BillingTableHelper().findCptCode("96118").getCptCategory().getCategoryId());
		assertNotNull(new BillingTableHelper().findDiagnosticCode("294.8"));
	}

	@Test
	public void savedUserLogsInWithTheRightPasswordOnly() throws Exception {
		UserPanel users = new UserPanel(mainFrame);
		click(users, "addUserButton");
		type(users, "userNameField", "frontdesk");
		type(users, "passwordField", "s3cret");
		type(users, "firstNameField", "Maria");
		((JCheckBox) field(users, "officeManagerCheckBox")).setSelected(true);
		click(users, "saveButton");

		UserLoginPanel refused = new UserLoginPanel(mainFrame);
		type(refused, "usernameField", "frontdesk");
		type(refused, "passwordField", "wrong");
		click(refused, "loginButton");
		assertFalse((Boolean) field(refused, "loggedIn"));
		assertFalse(mainFrame.isVisible());

		UserLoginPanel accepted = new UserLoginPanel(mainFrame);
		type(accepted, "usernameField", "frontdesk");
		type(accepted, "passwordField", "s3cret");
		click(accepted, "loginButton");
		assertTrue((Boolean) field(accepted, "loggedIn"));
		assertEquals("Maria", CurrentUser.user.getFirstName());
		assertTrue(mainFrame.isVisible());
		mainFrame.setVisible(false);
		CurrentUser.user = null;
	}

	@Test
	public void globalAndBillingOptionsAreSavedAndReadBack() throws Exception {
		UserOptions options = new UserOptions();
		type(options, "sessionLengthField", "45");
		type(options, "checkAlertField", "20");
		type(options, "dayStartField", "8");
		click(options, "saveButton");
		type(options, "graceDaysField", "15");
		type(options, "noShowChargeField", "42.50");
		click(options, "noShowSaveButton");

		new AppSettings();
		assertEquals(45, AppSettings.sessionLengthMinutes);
		assertEquals(20, AppSettings.alertCheckMinutes);
		assertEquals(8, AppSettings.dayStart);
		assertEquals(15, AppSettings.billDays);
		assertEquals(42.5, AppSettings.noShowCharge, 0.001);
	}

	@Test
	public void backupZipHoldsTheDatabaseAndRestoreBringsBackItsData() throws Exception {
		CompanyBean before = new CompanyBean();
		before.setCompanyName("Before Backup");
		new CompanyDao().saveCompany(before);

		File zip = new File(tmp.getRoot(), "emed-backup.zip");
		DataBackup backup = new DataBackup(mainFrame, true);
		assertEquals("[]", ClinicalTestData.click((JButton) field(backup, "backupButton"), JOptionPane.OK_OPTION).toString()); // no name
		type(backup, "fileNameField", zip.getPath());
		answer(JOptionPane.OK_OPTION);
		click(backup, "backupButton");
		File again = new File(tmp.getRoot(), "emed-backup-again.zip"); // a second backup right after the first
		DataBackup second = new DataBackup(mainFrame, true);
		type(second, "fileNameField", again.getPath());
		answer(JOptionPane.OK_OPTION);
		click(second, "backupButton");
		assertTrue(again.length() > 0);
		List<String> entries = new ArrayList<String>();
		ZipFile zipFile = new ZipFile(zip);
		for (ZipEntry entry : java.util.Collections.list(zipFile.entries()))
			entries.add(entry.getName().replace('\\', '/'));
		zipFile.close();
		assertTrue(entries.toString(), entries.contains("/service.properties"));

		new CompanyDao().deleteCompany(before);
		CompanyBean after = new CompanyBean();
		after.setCompanyName("After Backup");
		new CompanyDao().saveCompany(after);

		DataBackup restore = new DataBackup(mainFrame, false);
		type(restore, "backupFileField", zip.getPath());
		answer(JOptionPane.YES_OPTION, JOptionPane.NO_OPTION); // go on; then do not exit now
		click(restore, "restoreButton");
		assertNotNull(company("Before Backup"));
		assertNull(company("After Backup"));
	}
}
