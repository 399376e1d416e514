package com.braritro.emed.swing;

import com.braritro.date.DateEvent;
import com.braritro.date.DatePicker;
import com.braritro.emed.CptCategoryListModel;
import com.braritro.emed.LicenseManager;
import com.braritro.emed.ProviderComboBuilder;
import com.braritro.emed.DateEventListener;
import com.braritro.emed.data.AlertBean;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.InsuranceInfoBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.BillingTableHelper;
import com.braritro.emed.TableEditor;
import com.braritro.emed.model.CompanyComboModel;
import com.braritro.emed.model.ProviderComboModel;
import com.braritro.emed.CompanyDao;
import com.braritro.emed.print.PrintImage;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;
import java.util.List;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import com.braritro.emed.PhoneFieldVerifier;
import com.braritro.emed.RequiredFieldVerifier;
import com.braritro.emed.SsnVerifier;
import com.braritro.emed.ZipCodeVerifier;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.DefaultTableModel;
import com.braritro.emed.CustomerListItem;
import com.braritro.emed.VisitPdfWriter;
import com.braritro.emed.ProviderSpecialty;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.GroupBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.swing.batch.BatchClaimPanel;
import com.braritro.emed.swing.batch.CurrentBillsPanel;
import com.braritro.emed.swing.batch.CustomerBalancePanel;
import com.braritro.emed.swing.billing.PaymentHxPanel;
import com.braritro.emed.swing.lab.LabFrame;
import com.braritro.emed.swing.meds.MedsPanel;
import com.braritro.emed.swing.pdf.PDFDisplayer;
import com.braritro.emed.swing.psychotherapy.InitialProblem;
import com.braritro.emed.swing.psychotherapy.InitialSessionPanel;
import com.braritro.emed.swing.psychotherapy.LifeStatusPanel;
import com.braritro.emed.GroupDao;
import edu.stanford.ejalbert.BrowserLauncher;
import edu.stanford.ejalbert.exception.BrowserLaunchingInitializingException;
import edu.stanford.ejalbert.exception.UnsupportedOperatingSystemException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.JComponent;
import com.braritro.emed.Claim;
import com.braritro.emed.data.CustomerGroup;
import com.braritro.emed.data.EmergencyContact;
import com.braritro.emed.data.PatientInsuranceBean;
import com.braritro.emed.ClaimBuilder;
import com.braritro.emed.swing.billing.BillingPanel;
import com.braritro.emed.util.EmedException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import javax.swing.ListModel;
import com.braritro.emed.AppointmentWindow;
import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.InsuranceInfoDao;
import com.braritro.emed.ProviderDao;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.SessionBillingBean;
import java.util.Iterator;
import java.util.Set;
import javax.swing.UIManager;

/**
 * Main window of the application; its tabs swap in panels on demand.
 */
public class MainFrame extends JFrame {
    /**
     * Default content of sessionsContainer: the visit table with its Back and Next buttons.
     * returnToMainPanel, showMainPanel and refreshCustomer put it back after another clinical
     * panel has replaced it.
     */
    private JPanel sessionsPanel;
    private JScrollPane payerScrollPane;
    private JButton saveGroupNameButton;
    private JButton websiteButton;
    private JDialog aboutDialog;
    private JMenuItem aboutItem;
    private JMenu aboutMenu;
    private JCheckBox acceptMedicareBox;
    private JTextField accountSearchField;
    private JButton savePatientButton;
    private JButton addPatientToGroupButton;
    private JButton saveGroupButton;
    private JButton addInsuranceButton;
    private JButton createGroupButton;
    private JButton addProviderButton;
    private JTextField streetField;
    private JLabel streetLabel;
    private JPanel alertsTabPanel;
    private JScrollPane alertsScrollPane;
    /**
     * Rows are rebuilt by refreshAlerts in the order of the alerts list, so a selected row number
     * is also an index into that list.
     */
    private JTable alertTable;
    private JMenu backupMenu;
    private JScrollPane mainScrollPane;
    private JMenuItem billingOptionsItem;
    private JPanel patientBillsTab;
    private JButton appointmentSchedulerButton;
    private JLabel cellLabel;
    private JTextField cellField;
    private JTextField cityField;
    private JLabel cityLabel;
    private JButton clearAlertsButton;
    private JButton backButton;
    private JButton nextButton;
    /**
     * Host panel whose GroupLayout manages exactly one child, sessionsPanel or the clinical panel
     * that replaced it; currentPanel tracks that child so replace can find it.
     */
    private JPanel sessionsContainer;
    private JPanel clinicalInfoPanel;
    /**
     * loadClinicalNotes fills this table in clinicalNotes order, which lets viewSession, openMeds,
     * openLabs and printSession treat the selected row as a clinicalNotes index.
     */
    private JTable sessionsTable;
    private JScrollPane sessionsScrollPane;
    private JButton closeProviderButton;
    private JButton closeEmergencyButton;
    private JMenuItem loadCodesItem;
    /**
     * loadCompanies installs a fresh CompanyComboModel here each time it runs, and
     * collectProviderBean reads the selected practice from it.
     */
    private JComboBox practiceCombo;
    private JMenuItem setupCompanyItem;
    private JMenuItem manageCodesItem;
    private JPanel billsPanel;
    private JPanel balancePanel;
    /**
     * Holds the members of the group being edited; buildGroupBean turns every item of its
     * CustomerListItem model into a group membership when the group is saved.
     */
    private JList groupCustomerList;
    private JPanel patientDetailsPanel;
    private JButton selectPatientButton;
    /**
     * Results of the Lookup button on the details tab; selectCustomer reads the selected
     * CustomerListItem from it.
     */
    private JList customerList;
    /**
     * One dialog serves two purposes; clinicalFlag, set by whoever opens it, decides whether
     * Select makes the chosen patient current or adds them to a group.
     */
    private JDialog patientSearchDialog;
    /**
     * Results of the search dialog, set by runCustomerSearch and read by selectSearchedCustomer.
     */
    private JList searchResultsList;
    private JPanel lookupPanel;
    private JPanel detailsTab;
    private JButton searchButton;
    private JButton selectButton;
    private JMenuItem databaseBackupItem;
    private JTextField deaField;
    private JButton deletePatientButton;
    private JButton deleteEmergencyButton;
    private JButton deleteGroupButton;
    private JButton deleteProviderButton;
    /**
     * Its date listener, registered in the constructor, re-runs updateMinorAlert on every change
     * so the guardian button follows the patient's age.
     */
    private DatePicker dobPicker;
    private JLabel dobLabel;
    private JTabbedPane billingTabs;
    private JButton editProviderButton;
    private JTextField emailField;
    private JLabel emailLabel;
    private JMenuItem emailOptionsItem;
    /**
     * Toggling this box adds or removes the required-field verifier on emailField through
     * onVerifyToggled.
     */
    private JCheckBox emailReminderBox;
    private JLabel emergencyFirstNameLabel;
    private JTextField emergencyCellField;
    private JLabel emergencyCellLabel;
    private JTextField emergencyFirstNameField;
    private JTextField emergencyLastNameField;
    private JLabel emergencyLastNameLabel;
    private JComboBox relationshipCombo;
    private JLabel relationshipLabel;
    private JTextField emergencyPhoneField;
    private JLabel emergencyPhoneLabel;
    private JButton emergencyContactButton;
    private JDialog emergencyContactDialog;
    private JMenuItem exitItem;
    private JTextField faxField;
    private JLabel faxLabel;
    private JRadioButton femaleRadio;
    private JTextField firstNameField;
    private JLabel firstNameLabel;
    private JTextField searchFirstNameField;
    private JLabel searchFirstNameLabel;
    private JMenuItem globalOptionsItem;
    private JButton closeGroupsButton;
    private JDialog groupsDialog;
    private JTextField newGroupNameField;
    private JTextField groupNameField;
    private JLabel groupNameLabel;
    private JScrollPane groupTableScrollPane;
    private JTable groupTable;
    /**
     * Shown only while the entered date of birth makes the patient younger than 18;
     * updateMinorAlert controls it.
     */
    private JButton viewGuardianButton;
    private JLabel accountNumberValueLabel;
    private JLabel accountNumberLabel;
    private JLabel customerNameLabel;
    private JLabel customerDobLabel;
    private JTextField homePhoneField;
    private JLabel homePhoneLabel;
    private JButton immunizationButton;
    private JButton intakeSessionButton;
    private JPanel eclaimPanel;
    private JButton insuranceInfoButton;
    private JButton deletePayerButton;
    private JButton editPayerButton;
    private JPanel payerActionsPanel;
    private JPanel payersPanel;
    private JTable payerTable;
    private JButton closeAboutButton;
    private JButton checkEligibilityButton;
    private JButton checkClaimStatusButton;
    private JButton patientInfoButton;
    private JButton providerInfoButton;
    private JButton planDescriptionButton;
    private JButton checkClaimPaymentButton;
    private JLabel lookupOrAccountLabel;
    private JLabel searchOrAccountLabel;
    private JLabel searchAccountLabel;
    private JLabel deaLabel;
    private JLabel newAppointmentsLabel;
    private JLabel checkingForLabel;
    private JLabel patienceLabel;
    private JLabel unbilledVisitsLabel;
    private JLabel licenseLabel;
    private JLabel billsLoadingLabel;
    private JLabel balancesLoadingLabel;
    private JLabel lookupFirstNameLabel;
    private JLabel taxonomyLabel;
    private JLabel newGroupNameLabel;
    private JLabel productNameLabel;
    private JLabel versionLabel;
    private JLabel copyrightLabel;
    private JLabel supportEmailLabel;
    private JLabel websiteLabel;
    private JLabel iconLabel;
    private JLabel lookupLastNameLabel;
    private JLabel lookupOrSsnLabel;
    private JLabel lookupSsnLabel;
    private JLabel patientLookupLabel;
    private JLabel providerFaxLabel;
    private JLabel providerEmailLabel;
    private JLabel lookupAccountLabel;
    private JMenu extraMenu;
    private JMenuBar extraMenuBar;
    private JPanel payerButtonsPanel;
    private JPanel lookupButtonsPanel;
    private JPanel lookupHeaderPanel;
    private JPanel iconPanel;
    private JScrollPane lookupScrollPane;
    private JScrollPane groupCustomerScrollPane;
    private JScrollPane specialityScrollPane;
    private JScrollPane searchResultsScrollPane;
    private JSeparator detailsSeparator;
    private JSeparator emergencySeparator;
    private JSeparator licenseSeparator;
    private JSeparator userSetupSeparator;
    private JSeparator companySeparator;
    private JSeparator backupSeparator;
    private JSeparator patientTopSeparator;
    private JSeparator patientBottomSeparator;
    private JSeparator payersSeparator;
    private JSeparator providerSeparator;
    private JSeparator searchSeparator;
    private JSeparator codesSeparator;
    private JSeparator groupsHorizontalSeparator;
    private JSeparator groupsVerticalSeparator;
    private JButton labsButton;
    private JTextField lastNameField;
    private JLabel lastNameLabel;
    private JTextField searchLastNameField;
    private JLabel searchLastNameLabel;
    private JTextField licenseField;
    private JMenuItem licenseItem;
    /**
     * Built here with status labels only and handed out by getClinicalDialog.
     */
    private JDialog appointmentsCheckDialog;
    private JTextField lookupAccountField;
    private JButton lookupButton;
    private JTextField lookupFirstNameField;
    private JTextField lookupLastNameField;
    private JTextField lookupSsnField;
    /**
     * Initial empty content of the Patient Bills tab; showBilling replaces it with a BillingPanel.
     */
    private JPanel patientBillsContent;
    private JMenuBar mainMenuBar;
    /**
     * Initial empty content of the Patient Payments tab; onPaymentPanelShown replaces it with a
     * PaymentHxPanel.
     */
    private JPanel patientPaymentsContent;
    private JTabbedPane mainTabbedPane;
    private JRadioButton maleRadio;
    private ButtonGroup genderGroup;
    private JComboBox maritalStatusCombo;
    private JLabel maritalStatusLabel;
    private JButton medicationButton;
    private JTextField middleInitialField;
    private JLabel middleInitialLabel;
    private JButton closeNewGroupButton;
    private JButton groupsButton;
    private JDialog newGroupDialog;
    private JButton newPatientButton;
    private JButton newVisitButton;
    private JMenu optionsMenu;
    private JLabel searchOrLabel;
    /**
     * Provider assigned to the patient; saveCustomer(ActionEvent) refuses to save unless its
     * selected model carries a provider with an id.
     */
    private JComboBox patientProviderCombo;
    private JLabel patientProviderLabel;
    private JTabbedPane patientTabs;
    private JPanel patientPaymentsTab;
    private JTextField providerPhoneField;
    private JLabel providerPhoneLabel;
    private JLabel practiceLabel;
    private JButton printHcfaButton;
    private JButton printIntakeButton;
    private JButton printMedRecordButton;
    private JTextField providerStreetField;
    private JLabel providerStreetLabel;
    /**
     * Multi-select list of CPT categories; the provider dialog requires at least one selection and
     * stores the selected categories on the provider.
     */
    private JList specialityList;
    /**
     * Provider whose appointments launchWizard opens; its selection is only read when the
     * scheduler button is pressed.
     */
    private JComboBox providerSelectCombo;
    private JTextField providerCityField;
    private JLabel providerCityLabel;
    private JComboBox credentialCombo;
    private JDialog providerDialog;
    private JTextField providerEmailField;
    private JTextField providerFaxField;
    private JTextField providerFirstNameField;
    private JLabel providerFirstNameLabel;
    private JTextField providerInitialField;
    private JLabel providerInitialLabel;
    private JTextField providerLastNameField;
    private JTextField providerNpiField;
    private JLabel providerLastNameLabel;
    private JPanel providersPanel;
    private JScrollPane providersScrollPane;
    private JTable providerTable;
    private JLabel providerNpiLabel;
    private JTextField providerSsnField;
    private JLabel providerSsnLabel;
    private JTextField providerStateField;
    private JLabel providerStateLabel;
    private JTextField providerZipField;
    private JLabel providerZipLabel;
    private JButton patientHistoryButton;
    private JLabel referringNpiLabel;
    private JTextField referringNpiField;
    private JLabel referringProviderLabel;
    private JTextField referringProviderField;
    private JButton refreshAlertsButton;
    private JButton removePatientFromGroupButton;
    private JPanel reportPanel;
    private JMenuItem restoreDatabaseItem;
    /**
     * When ticked, onCompanyChanged copies the selected practice's address and phone numbers into
     * the provider fields.
     */
    private JCheckBox sameAddressBox;
    private JButton saveEmergencyButton;
    private JButton saveProviderButton;
    private JButton searchVisitsButton;
    private JLabel providerSelectLabel;
    private JLabel selectCustomersLabel;
    private JTextField ssnField;
    private JLabel ssnLabel;
    private JTextField searchSsnField;
    private JLabel searchSsnLabel;
    private JTextField stateField;
    private JLabel stateLabel;
    private JMenu systemMenu;
    private JTextField taxonomyField;
    /**
     * Initial "Loading" content of the balances tab, replaced by a CustomerBalancePanel.
     */
    private JPanel balancesContent;
    /**
     * Initial "Loading" content of the bills tab, replaced by a CurrentBillsPanel.
     */
    private JPanel billsContent;
    /**
     * Initial empty content of the insurance claim tab, replaced by a BatchClaimPanel.
     */
    private JPanel eclaimContent;
    /**
     * Initial empty content of the report tab, replaced once by a ReportPanel.
     */
    private JPanel reportContent;
    private JMenuItem userSetupItem;
    private JButton viewVisitButton;
    private JButton visitHistoryButton;
    private JComboBox workStatusCombo;
    private JLabel workStatusLabel;
    private JTextField zipField;
    private JLabel zipLabel;
    private JLabel specialityLabel;

	/**
	 * The patient that the details form, header labels and patient tabs work on; null until one is
	 * chosen, and several handlers create an empty CustomerBean when they find null.
	 */
	private CustomerBean currentCustomer = null;

	/**
	 * Providers in the order of the provider table rows once refreshProviderTable has run; filled
	 * by loadProviders through ProviderComboBuilder and by reloadProviders through ProviderDao.
	 */
	List<ProviderBean> providers = null;
	/**
	 * Database identifier of the provider loaded into the provider dialog; null means the dialog
	 * holds a new provider, and collectProviderBean copies it onto the bean it builds.
	 */
	Long id = null;

	/**
	 * Insurance companies in payer table row order, filled by refreshInsuranceTable and indexed by
	 * editInsurance.
	 */
	List<InsuranceInfoBean> insurances = null;

	/**
	 * Index into providers of the provider being edited, set by editProvider and read by
	 * collectProviderBean when id is not null.
	 */
	int start = 0;

	/**
	 * Sorted result of the last name or SSN search made by findCustomers.
	 */
	List<CustomerBean> customers = null;

	/**
	 * Practices last loaded by loadCompanies, exposed through getCompanies.
	 */
	List<CompanyBean> companies = null;

	/**
	 * The component currently inside sessionsContainer. GroupLayout.replace throws
	 * IllegalArgumentException when the old component is not one it manages, so every swap must
	 * pass this field and then update it to the new panel.
	 */
	private Component currentPanel = null;

    // true: the customer search picks the current patient; false: it adds the customer to a group
	private boolean clinicalFlag = true;

	/**
	 * Groups in group table row order as loaded by reloadGroups.
	 */
	List<GroupBean> groups = null;

	/**
	 * The page of clinical notes shown in sessionsTable, not the patient's full history; printing,
	 * labs and meds work on this page.
	 */
	List<ClinicalNotesBean> clinicalNotes = null;

	/**
	 * Field initializers run before the constructor calls initComponents, so this and the four
	 * fields below start as null; each swap method treats null as meaning the initial content
	 * panel is still in place.
	 */
	Component billingComponent = patientBillsContent;

	/**
	 * Tracks the component shown in the Patient Payments tab, swapped by onPaymentPanelShown.
	 */
	Component insuranceTab = this.patientPaymentsContent;

	/**
	 * Tracks the component shown in the Customer Balances tab, swapped by swapBalancePanel.
	 */
	Component balanceComponent = this.balancesContent;

	/**
	 * Tracks the component shown in the Insurance EClaim tab, swapped by onBatchPanelShown.
	 */
	Component alertsTab = this.eclaimContent;

	/**
	 * Tracks the component shown in the Bills tab, swapped by swapBillsPanel.
	 */
	Component billsComponent = this.billsContent;

	/**
	 * Set by any key press in the first name field and cleared by a successful save; while true,
	 * leaving the details tab or the patient tabs warns that the patient was not saved and selects
	 * the details tab again.
	 */
	boolean sessionOpen = false;
	/**
	 * Appointment handed in for the next ClinicalSession; both showClinicalSession and
	 * openClinicalSession use it once and then reset it to null.
	 */
	SessionScheduleBean pendingSession = null;
    // when set, refreshCustomer keeps the current panel once instead of returning to the main panel
	boolean flag = false;

	/**
	 * Alerts behind the alert table; setAlerts replaces the list and removeSelectedAlerts removes
	 * from it.
	 */
	List<AlertBean> alerts = new ArrayList<AlertBean>();
	/**
	 * Provider combo entries from the last loadProviders call, used to fill both provider combos.
	 */
	List<ProviderComboModel> providerModels;
	/**
	 * Set by startProviderSetup; saveNewProvider advances it to its completion step only while
	 * initialized is true.
	 */
	WizardFrame wizard;

    /**
     * Null at construction like the fields above, so the first Report tab event sees no
     * ReportPanel and installs one.
     */
    Component reportComponent = reportContent;
	/**
	 * True only while the provider dialog was opened through startProviderSetup with true;
	 * newProvider resets it.
	 */
	boolean initialized = false;

	/**
	 * Page position passed to ClinicalNotesDao.findNotes with pageSize; Back and Next step it by
	 * one, and loadCustomer resets it to 0.
	 */
	int offset = 0;
	/**
	 * Number of notes requested per page; nextPage disables Next when a page comes back with fewer
	 * rows than this.
	 */
	int pageSize = 25;
	// The first panel-shown event only sets this; later ones rebuild the panel
	public static boolean dirty = false;

    /**
     * Creates new form MainFrame
     */
    public MainFrame() {
        // Must run first: every widget field is null until initComponents creates it, and the
        // listener, database load and centering below all use those widgets.
        initComponents();
	// Every date change re-checks the age so the guardian button appears or disappears while the
	// user edits the date of birth.
	dobPicker.addDateListener(new DateEventListener() {
	    @Override
	    public void dateChanged(DateEvent event) {
		updateMinorAlert();		
	    }	    
	});

	// Loads practices and providers into the combos; on any failure loadDatabase shows an error
	// and ends the process.
	loadDatabase();
	// The window icon is read from the classpath root, found through the PrintImage class.
	URL imgUrl = PrintImage.class.getResource("/icon.gif");
	setIconImage(Toolkit.getDefaultToolkit().getImage(imgUrl));
	Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	// Centers the frame using the size pack() gave it in initComponents; for example a 1920x1080
	// screen and a 1080x640 frame give the location (960 - 540, 540 - 320) = (420, 220).
	this.setLocation((int) dim.getWidth() / 2 - this.getBounds().width / 2,
		(int) dim.getHeight() / 2 - this.getBounds().height / 2);

	// Starts a TableEditor on the alert table at construction; the Refresh button later opens
	// another TableEditor on the same table.
	new TableEditor(this, alertTable).start();

	System.out.println("Main Thread: " + Thread.currentThread().getId());
    }

    /**
     * Shows the frame; the constructor leaves it hidden so callers decide when it appears.
     */
    public void display() {
	setVisible(true);
    }

    /**
     * Readiness depends only on the LicenseManager singleton reporting a valid licence.
     */
    public boolean isReady() {
	return LicenseManager.getInstance().isLicensed();
    }
    
    /**
     * Loads companies before providers and then gives the dialogs the application icon. Any
     * Throwable is printed and reported in a dialog, and the process exits with status -1 once the
     * dialog has been dismissed.
     */
    public void loadDatabase() {
	boolean exit = false;

	try {
	    loadCompanies();
	    loadProviders();

	    // Kept inside the try, so a failure setting a dialog icon also counts as a failed load and
	    // ends the application.
	    CommonUtil.setDialogIcon(providerDialog);
	    CommonUtil.setDialogIcon(patientSearchDialog);
	    CommonUtil.setDialogIcon(emergencyContactDialog);
	    CommonUtil.setDialogIcon(groupsDialog);
	    CommonUtil.setDialogIcon(appointmentsCheckDialog);

	} catch (Throwable e) {
	    e.printStackTrace();
	    JOptionPane.showConfirmDialog(this, CommonUtil.errorHtml("Problem Happened During the loading of the database... <br/> Another EzMedPro Instance might be running"), "ERROR", JOptionPane.DEFAULT_OPTION);
	    exit = true;

	} finally {
	    // Placed in finally so the title is set whether or not loading succeeded, before a
	    // possible exit.
	    setTitle("EZ MED PRO");
	}
	// The exit waits until after the error dialog and the finally block, so the user sees the
	// message first.
	if (exit) {
	    System.exit(-1);
	}
    }

    /**
     * Rebuilds provider data for both provider combos and the speciality list.
     * ProviderComboBuilder supplies the combo models and the provider list; a combo that already
     * uses a ProviderComboModel is refilled in place so its selection survives, while a combo
     * still on its default model gets a new ProviderComboModel.
     */
    private void loadProviders() {
	ProviderComboBuilder builder = new ProviderComboBuilder();
	// providerModels and providers come from the same builder call, so combo entries and the
	// provider list describe the same providers.
	providerModels = builder.buildComboModels();
	providers = builder.getProviders();

	ComboBoxModel model2 = providerSelectCombo.getModel();
	// On the first call from the constructor the combo still holds the default model created by
	// new JComboBox, so the else branch installs a ProviderComboModel; later calls after saving or
	// deleting a provider take this branch.
	if (model2 instanceof ProviderComboModel) {
	    ProviderComboModel model = (ProviderComboModel) model2;
	    fillComboBox(providerSelectCombo, providerModels);
	} else {
	    providerSelectCombo.setModel(new ProviderComboModel(providerModels));
	}

	ComboBoxModel model3 = patientProviderCombo.getModel();
	if (model3 instanceof ProviderComboModel) {
	    ProviderComboModel model = (ProviderComboModel) model3;
	    fillComboBox(patientProviderCombo, providerModels);
	} else {
	    patientProviderCombo.setModel(new ProviderComboModel(providerModels));
	}

	// The category list is rebuilt on every provider reload, which also clears any selection in
	// it.
	specialityList.setModel(new CptCategoryListModel(loadCptCategories()));

	// Revalidates the frame so the refilled combos and list lay out with their new contents.
	validate();
    }
    
    /**
     * Replaces the items of a combo while keeping the user's choice: the old selection is
     * remembered, all items are removed, the list entries are inserted at positions 0, 1, 2 and so
     * on, index 0 is selected and then the remembered item is selected again. The list must not be
     * empty, because JComboBox.setSelectedIndex(0) throws IllegalArgumentException when the combo
     * has no items.
     */
    private void fillComboBox(JComboBox box, List list){
	Object selected = box.getSelectedItem();
	box.removeAllItems();
	for (int i = 0; i < list.size(); i++) {
	    box.insertItemAt(list.get(i), i);
	}
	// Selecting index 0 first gives the combo a valid selection before setSelectedItem tries to
	// restore the old one.
	box.setSelectedIndex(0);
	box.setSelectedItem(selected);
    }

    /**
     * Wraps every CptCategoryBean returned by BillingTableHelper.listCategories in a
     * CptCategoryListModel, keeping the returned order; callers pass the resulting Vector to a
     * CptCategoryListModel used as the list model of specialityList.
     */
    private Vector<CptCategoryListModel> loadCptCategories() {
	List beans = new BillingTableHelper().listCategories();
	Vector<CptCategoryListModel> models = new Vector<CptCategoryListModel>();

	for (int i = 0; i < beans.size(); i++) {
	    CptCategoryBean bean = (CptCategoryBean) beans.get(i);
	    CptCategoryListModel model = new CptCategoryListModel(bean);
	    models.add(model);
	}
	return models;
    }

    /**
     * Reads all practices through CompanyDao, caches them for getCompanies and installs a new
     * CompanyComboModel over one wrapper per practice. editProvider and showProviderDialog call it
     * again so practices added after start-up appear in the provider dialog.
     */
    private void loadCompanies() {
	Vector<CompanyComboModel> models = new Vector<CompanyComboModel>();
	CompanyDao dao = new CompanyDao();
	// The chained assignment stores the same list in the companies field and in the local used for
	// the loop.
	List<CompanyBean> list = companies = dao.listCompanies();
	for (CompanyBean bean : list) {
	    models.add(new CompanyComboModel(bean));
	}
	practiceCombo.setModel(new CompanyComboModel(models));
    }

    public List<CompanyBean> getCompanies() {
	return companies;
    }
    
    /**
     * Creates and lays out the window's dialogs, menus, tabs and panels.
     */
    private void initComponents() {
        // Every component is created first, so the focus chains and layout groups below can refer
        // to any widget regardless of the order in which they are configured.
        extraMenuBar = new JMenuBar();
        extraMenu = new JMenu();
        genderGroup = new ButtonGroup();
        providerDialog = new JDialog();
        providerFirstNameLabel = new JLabel();
        providerFirstNameField = new JTextField();
        providerInitialLabel = new JLabel();
        providerInitialField = new JTextField();
        providerLastNameLabel = new JLabel();
        providerLastNameField = new JTextField();
        providerStreetLabel = new JLabel();
        providerStreetField = new JTextField();
        providerCityLabel = new JLabel();
        providerZipLabel = new JLabel();
        providerStateLabel = new JLabel();
        providerSsnLabel = new JLabel();
        providerNpiLabel = new JLabel();
        providerCityField = new JTextField();
        providerStateField = new JTextField();
        providerSsnField = new JTextField();
        providerNpiField = new JTextField();
        providerSeparator = new JSeparator();
        saveProviderButton = new JButton();
        deleteProviderButton = new JButton();
        providerZipField = new JTextField();
        practiceLabel = new JLabel();
        practiceCombo = new JComboBox<>();
        specialityLabel = new JLabel();
        specialityScrollPane = new JScrollPane();
        specialityList = new JList<>();
        credentialCombo = new JComboBox<>();
        sameAddressBox = new JCheckBox();
        providerPhoneLabel = new JLabel();
        providerPhoneField = new JTextField();
        closeProviderButton = new JButton();
        providerFaxLabel = new JLabel();
        providerFaxField = new JTextField();
        acceptMedicareBox = new JCheckBox();
        providerEmailLabel = new JLabel();
        providerEmailField = new JTextField();
        deaLabel = new JLabel();
        deaField = new JTextField();
        licenseLabel = new JLabel();
        licenseField = new JTextField();
        taxonomyLabel = new JLabel();
        taxonomyField = new JTextField();
        patientSearchDialog = new JDialog();
        searchFirstNameLabel = new JLabel();
        searchLastNameLabel = new JLabel();
        searchSsnLabel = new JLabel();
        searchFirstNameField = new JTextField();
        searchLastNameField = new JTextField();
        searchSsnField = new JTextField();
        searchButton = new JButton();
        searchSeparator = new JSeparator();
        searchResultsScrollPane = new JScrollPane();
        searchResultsList = new JList<>();
        selectButton = new JButton();
        searchOrLabel = new JLabel();
        searchOrAccountLabel = new JLabel();
        searchAccountLabel = new JLabel();
        accountSearchField = new JTextField();
        emergencyContactDialog = new JDialog();
        emergencyFirstNameLabel = new JLabel();
        emergencyLastNameLabel = new JLabel();
        emergencyPhoneLabel = new JLabel();
        emergencyCellLabel = new JLabel();
        relationshipLabel = new JLabel();
        emergencyFirstNameField = new JTextField();
        emergencyLastNameField = new JTextField();
        emergencyPhoneField = new JTextField();
        emergencyCellField = new JTextField();
        relationshipCombo = new JComboBox<>();
        emergencySeparator = new JSeparator();
        saveEmergencyButton = new JButton();
        deleteEmergencyButton = new JButton();
        closeEmergencyButton = new JButton();
        groupsDialog = new JDialog();
        groupTableScrollPane = new JScrollPane();
        groupTable = new JTable();
        groupNameLabel = new JLabel();
        selectCustomersLabel = new JLabel();
        groupsVerticalSeparator = new JSeparator();
        groupCustomerScrollPane = new JScrollPane();
        groupCustomerList = new JList<>();
        groupNameField = new JTextField();
        saveGroupButton = new JButton();
        deleteGroupButton = new JButton();
        addPatientToGroupButton = new JButton();
        removePatientFromGroupButton = new JButton();
        closeGroupsButton = new JButton();
        createGroupButton = new JButton();
        groupsHorizontalSeparator = new JSeparator();
        appointmentsCheckDialog = new JDialog();
        newAppointmentsLabel = new JLabel();
        checkingForLabel = new JLabel();
        patienceLabel = new JLabel();
        unbilledVisitsLabel = new JLabel();
        newGroupDialog = new JDialog();
        newGroupNameLabel = new JLabel();
        newGroupNameField = new JTextField();
        saveGroupNameButton = new JButton();
        closeNewGroupButton = new JButton();
        aboutDialog = new JDialog();
        productNameLabel = new JLabel();
        versionLabel = new JLabel();
        copyrightLabel = new JLabel();
        supportEmailLabel = new JLabel();
        closeAboutButton = new JButton();
        websiteLabel = new JLabel();
        iconPanel = new JPanel();
        iconLabel = new JLabel();
        websiteButton = new JButton();
        appointmentSchedulerButton = new JButton();
        providerSelectCombo = new JComboBox<>();
        providerSelectLabel = new JLabel();
        customerNameLabel = new JLabel();
        customerDobLabel = new JLabel();
        accountNumberLabel = new JLabel();
        accountNumberValueLabel = new JLabel();
        mainScrollPane = new JScrollPane();
        mainTabbedPane = new JTabbedPane();
        alertsTabPanel = new JPanel();
        alertsScrollPane = new JScrollPane();
        alertTable = new JTable();
        clearAlertsButton = new JButton();
        refreshAlertsButton = new JButton();
        patientTabs = new JTabbedPane();
        detailsTab = new JPanel();
        lookupPanel = new JPanel();
        lookupScrollPane = new JScrollPane();
        customerList = new JList<>();
        lookupFirstNameField = new JTextField();
        lookupButton = new JButton();
        lookupFirstNameLabel = new JLabel();
        lookupLastNameLabel = new JLabel();
        lookupLastNameField = new JTextField();
        lookupOrSsnLabel = new JLabel();
        lookupSsnLabel = new JLabel();
        lookupSsnField = new JTextField();
        selectPatientButton = new JButton();
        lookupButtonsPanel = new JPanel();
        groupsButton = new JButton();
        newPatientButton = new JButton();
        lookupHeaderPanel = new JPanel();
        patientLookupLabel = new JLabel();
        lookupOrAccountLabel = new JLabel();
        lookupAccountLabel = new JLabel();
        lookupAccountField = new JTextField();
        patientDetailsPanel = new JPanel();
        firstNameLabel = new JLabel();
        firstNameField = new JTextField();
        middleInitialLabel = new JLabel();
        middleInitialField = new JTextField();
        lastNameLabel = new JLabel();
        lastNameField = new JTextField();
        streetLabel = new JLabel();
        streetField = new JTextField();
        cityLabel = new JLabel();
        cityField = new JTextField();
        zipLabel = new JLabel();
        zipField = new JTextField();
        stateLabel = new JLabel();
        stateField = new JTextField();
        dobLabel = new JLabel();
        ssnLabel = new JLabel();
        ssnField = new JTextField();
        patientTopSeparator = new JSeparator();
        homePhoneLabel = new JLabel();
        cellLabel = new JLabel();
        faxLabel = new JLabel();
        homePhoneField = new JTextField();
        cellField = new JTextField();
        faxField = new JTextField();
        viewGuardianButton = new JButton();
        maleRadio = new JRadioButton();
        femaleRadio = new JRadioButton();
        maritalStatusLabel = new JLabel();
        maritalStatusCombo = new JComboBox<>();
        insuranceInfoButton = new JButton();
        workStatusLabel = new JLabel();
        workStatusCombo = new JComboBox<>();
        referringProviderLabel = new JLabel();
        referringProviderField = new JTextField();
        patientBottomSeparator = new JSeparator();
        savePatientButton = new JButton();
        deletePatientButton = new JButton();
        patientProviderLabel = new JLabel();
        patientProviderCombo = new JComboBox<>();
        referringNpiLabel = new JLabel();
        referringNpiField = new JTextField();
        emergencyContactButton = new JButton();
        dobPicker = new DatePicker();
        emailLabel = new JLabel();
        emailField = new JTextField();
        emailReminderBox = new JCheckBox();
        detailsSeparator = new JSeparator();
        clinicalInfoPanel = new JPanel();
        newVisitButton = new JButton();
        intakeSessionButton = new JButton();
        labsButton = new JButton();
        medicationButton = new JButton();
        immunizationButton = new JButton();
        visitHistoryButton = new JButton();
        viewVisitButton = new JButton();
        patientHistoryButton = new JButton();
        searchVisitsButton = new JButton();
        printHcfaButton = new JButton();
        sessionsContainer = new JPanel();
        sessionsPanel = new JPanel();
        sessionsScrollPane = new JScrollPane();
        sessionsTable = new JTable();
        backButton = new JButton();
        nextButton = new JButton();
        printIntakeButton = new JButton();
        printMedRecordButton = new JButton();
        patientBillsTab = new JPanel();
        patientBillsContent = new JPanel();
        patientPaymentsTab = new JPanel();
        patientPaymentsContent = new JPanel();
        providersPanel = new JPanel();
        providersScrollPane = new JScrollPane();
        providerTable = new JTable();
        addProviderButton = new JButton();
        editProviderButton = new JButton();
        payersPanel = new JPanel();
        payerScrollPane = new JScrollPane();
        payerTable = new JTable();
        payerButtonsPanel = new JPanel();
        editPayerButton = new JButton();
        deletePayerButton = new JButton();
        addInsuranceButton = new JButton();
        payersSeparator = new JSeparator();
        payerActionsPanel = new JPanel();
        checkEligibilityButton = new JButton();
        checkClaimStatusButton = new JButton();
        patientInfoButton = new JButton();
        providerInfoButton = new JButton();
        planDescriptionButton = new JButton();
        checkClaimPaymentButton = new JButton();
        reportPanel = new JPanel();
        reportContent = new JPanel();
        billingTabs = new JTabbedPane();
        billsPanel = new JPanel();
        billsContent = new JPanel();
        billsLoadingLabel = new JLabel();
        balancePanel = new JPanel();
        balancesContent = new JPanel();
        balancesLoadingLabel = new JLabel();
        eclaimPanel = new JPanel();
        eclaimContent = new JPanel();
        mainMenuBar = new JMenuBar();
        systemMenu = new JMenu();
        setupCompanyItem = new JMenuItem();
        companySeparator = new JSeparator();
        manageCodesItem = new JMenuItem();
        loadCodesItem = new JMenuItem();
        codesSeparator = new JSeparator();
        userSetupItem = new JMenuItem();
        userSetupSeparator = new JSeparator();
        licenseItem = new JMenuItem();
        licenseSeparator = new JSeparator();
        backupMenu = new JMenu();
        databaseBackupItem = new JMenuItem();
        restoreDatabaseItem = new JMenuItem();
        backupSeparator = new JSeparator();
        exitItem = new JMenuItem();
        optionsMenu = new JMenu();
        globalOptionsItem = new JMenuItem();
        billingOptionsItem = new JMenuItem();
        emailOptionsItem = new JMenuItem();
        aboutMenu = new JMenu();
        aboutItem = new JMenuItem();
        extraMenu.setText("Menu");
        // The extra menu's action only reaches an empty handler.
        extraMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.onNoopClick(event);
            }
        });
        extraMenuBar.add(extraMenu);
        providerDialog.setTitle("Provider Information");
        // Always on top keeps the provider dialog above the main frame while the user edits it.
        providerDialog.setAlwaysOnTop(true);
        providerDialog.setBounds(new Rectangle(0, 0, 640, 590));
        providerDialog.setMinimumSize(new Dimension(100, 100));
        providerFirstNameLabel.setFont(new Font("Arial", 0, 11));
        providerFirstNameLabel.setText("Provider First Name");
        providerFirstNameField.setFont(new Font("Arial", 0, 11));
        // An InputVerifier is consulted by Swing when focus tries to leave the field; the save
        // paths also run these verifiers explicitly through CommonUtil.verifyComponent.
        providerFirstNameField.setInputVerifier(new RequiredFieldVerifier());
        providerInitialLabel.setFont(new Font("Arial", 0, 11));
        providerInitialLabel.setText("Provider Initial");
        providerInitialField.setColumns(1);
        providerInitialField.setFont(new Font("Arial", 0, 11));
        providerLastNameLabel.setFont(new Font("Arial", 0, 11));
        providerLastNameLabel.setText("Provider Last Name");
        providerLastNameField.setFont(new Font("Arial", 0, 11));
        providerLastNameField.setInputVerifier(new RequiredFieldVerifier());
        // Tab from the last name field moves to the street field.
        providerLastNameField.setNextFocusableComponent(providerStreetField);
        providerStreetLabel.setFont(new Font("Arial", 0, 11));
        providerStreetLabel.setText("Street");
        providerStreetField.setFont(new Font("Arial", 0, 11));
        providerStreetField.setInputVerifier(new RequiredFieldVerifier());
        providerCityLabel.setFont(new Font("Arial", 0, 11));
        providerCityLabel.setText("City");
        providerZipLabel.setFont(new Font("Arial", 0, 11));
        providerZipLabel.setText("ZIP Code");
        providerStateLabel.setFont(new Font("Arial", 0, 11));
        providerStateLabel.setText("State");
        providerSsnLabel.setFont(new Font("Arial", 0, 11));
        providerSsnLabel.setText("SS#");
        providerNpiLabel.setFont(new Font("Arial", 0, 11));
        providerNpiLabel.setText("NPI");
        providerCityField.setFont(new Font("Arial", 0, 11));
        providerCityField.setInputVerifier(new RequiredFieldVerifier());
        providerStateField.setColumns(2);
        providerStateField.setFont(new Font("Arial", 0, 11));
        providerStateField.setInputVerifier(new RequiredFieldVerifier());
        providerSsnField.setFont(new Font("Arial", 0, 11));
        providerSsnField.setInputVerifier(new SsnVerifier());
        providerNpiField.setFont(new Font("Arial", 0, 11));
        saveProviderButton.setFont(new Font("Arial", 0, 11));
        saveProviderButton.setText("Save");
        // Save handles both new and edited providers; saveNewProvider decides which through the id
        // field.
        saveProviderButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.saveNewProvider(event);
            }
        });
        deleteProviderButton.setFont(new Font("Arial", 0, 11));
        deleteProviderButton.setText("Delete");
        // The Delete button removes the provider built from the form through updateProvider, which
        // calls ProviderDao.deleteProvider.
        deleteProviderButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.updateProvider(event);
            }
        });
        providerZipField.setFont(new Font("Arial", 0, 11));
        providerZipField.setInputVerifier(new ZipCodeVerifier());
        practiceLabel.setFont(new Font("Dialog", 0, 11));
        practiceLabel.setText("Practice");
        practiceCombo.setFont(new Font("Dialog", 0, 12));
        specialityLabel.setFont(new Font("Arial", 0, 11));
        specialityLabel.setText("Provider Speciality");
        specialityList.setFont(new Font("Dialog", 0, 11));
        specialityList.setToolTipText("For multiple categories Hold CTRL key and select the category");
        specialityScrollPane.setViewportView(specialityList);
        // Editable, so a credential not in the preset list can be typed; getSelectedItem in
        // collectProviderBean then returns the typed text.
        credentialCombo.setEditable(true);
        credentialCombo.setFont(new Font("Dialog", 0, 11));
        credentialCombo.setModel(new DefaultComboBoxModel<>(new String[]{"MD", "LPC", "PhD", "LCSW", "CAC I", "CAC II", "CAC III",
                "LMFT", "MA", "MS"}));
        sameAddressBox.setFont(new Font("Dialog", 0, 11));
        sameAddressBox.setText("Same address as the practice");
        sameAddressBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        sameAddressBox.setMargin(new Insets(0, 0, 0, 0));
        // Item events fire on both ticking and unticking; onCompanyChanged only copies the
        // practice address while the box is ticked.
        sameAddressBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent event) {
                MainFrame.this.onCompanyChanged(event);
            }
        });
        providerPhoneLabel.setFont(new Font("Dialog", 0, 11));
        providerPhoneLabel.setText("Phone");
        providerPhoneField.setInputVerifier(new PhoneFieldVerifier());
        closeProviderButton.setFont(new Font("Dialog", 0, 11));
        closeProviderButton.setText("Close");
        // Close clears the provider field verifiers before disposing the dialog.
        closeProviderButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.closeCompanyDialog(event);
            }
        });
        providerFaxLabel.setFont(new Font("Dialog", 0, 11));
        providerFaxLabel.setText("Fax");
        providerFaxField.setInputVerifier(new PhoneFieldVerifier());
        acceptMedicareBox.setFont(new Font("Dialog", 0, 12));
        acceptMedicareBox.setText("      Accept Medicare");
        acceptMedicareBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        acceptMedicareBox.setMargin(new Insets(0, 0, 0, 0));
        // The checkbox action reaches an empty handler; its state is only read when the provider
        // is collected for saving.
        acceptMedicareBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.onEmptyAction(event);
            }
        });
        providerEmailLabel.setFont(new Font("Dialog", 0, 11));
        providerEmailLabel.setText("Email");
        deaLabel.setFont(new Font("Dialog", 0, 11));
        deaLabel.setText("DEA #");
        licenseLabel.setFont(new Font("Dialog", 0, 11));
        licenseLabel.setText("License #");
        taxonomyLabel.setFont(new Font("Dialog", 0, 11));
        taxonomyLabel.setText("Taxonomy Code");
        // GroupLayout size arguments follow its constants: -1 is DEFAULT_SIZE, -2 is
        // PREFERRED_SIZE and 32767 is Short.MAX_VALUE. For example
        // addComponent(providerEmailField, -1, 412, 32767) means default minimum, preferred width
        // 412 and unlimited growth, while (-2, 131, -2) fixes the taxonomy field at 131 pixels.
        GroupLayout layout = new GroupLayout(providerDialog.getContentPane());
        providerDialog.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addGap(140, 140, 140).addComponent(saveProviderButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 167, 32767).addComponent(deleteProviderButton).addGap(96, 96, 96)
                .addComponent(closeProviderButton).addGap(108, 108, 108)).addComponent(providerSeparator, -1, 700, 32767)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(providerFirstNameLabel).addComponent(providerInitialLabel)
                .addComponent(providerLastNameLabel).addComponent(providerStreetLabel).addComponent(providerCityLabel).addComponent(providerStateLabel).addComponent(providerZipLabel).addComponent(providerNpiLabel)
                .addComponent(practiceLabel).addComponent(providerSsnLabel).addComponent(providerEmailLabel).addComponent(licenseLabel).addComponent(providerPhoneLabel).addComponent(taxonomyLabel))
                .addGap(26, 26, 26)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addComponent(taxonomyField, -2, 131, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 105, 32767).addComponent(acceptMedicareBox, -2, 144, -2)
                .addGap(177, 177, 177))
                .addGroup(layout.createSequentialGroup().addComponent(providerEmailField, -1, 412, 32767).addGap(145, 145, 145))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(practiceCombo, -2, -1, -2)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(providerCityField)
                .addComponent(providerStreetField).addComponent(providerFirstNameField, -1, 184, 32767).addComponent(providerLastNameField).addComponent(providerInitialField, -2, 22, -2))
                .addComponent(providerZipField, -2, 86, -2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(providerPhoneField, GroupLayout.Alignment.LEADING).addComponent(providerNpiField, GroupLayout.Alignment.LEADING)
                .addComponent(providerSsnField, GroupLayout.Alignment.LEADING, -1, 128, 32767)
                .addComponent(licenseField, GroupLayout.Alignment.LEADING)).addComponent(providerStateField, -2, 37, -2))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(providerFaxLabel).addComponent(deaLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(credentialCombo, -2, -1, -2)
                .addComponent(sameAddressBox)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(providerFaxField, GroupLayout.Alignment.LEADING)
                .addComponent(deaField, GroupLayout.Alignment.LEADING, -1, 129, 32767))))
                .addGroup(layout.createSequentialGroup().addGap(45, 45, 45)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(specialityScrollPane, -1, 183, 32767)
                .addComponent(specialityLabel)))))).addGap(145, 145, 145)))));
        // Rows are grouped on BASELINE so each label lines up with the text of its field.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(practiceLabel)
                .addComponent(practiceCombo, -2, -1, -2).addComponent(sameAddressBox)).addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerFirstNameLabel)
                .addComponent(providerFirstNameField, -2, -1, -2).addComponent(credentialCombo, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerInitialLabel)
                .addComponent(providerInitialField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerLastNameLabel)
                .addComponent(providerLastNameField, -2, -1, -2).addComponent(specialityLabel))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(16, 16, 16)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerStreetLabel)
                .addComponent(providerStreetField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerCityLabel)
                .addComponent(providerCityField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerStateLabel)
                .addComponent(providerStateField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerZipLabel)
                .addComponent(providerZipField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerSsnField, -2, -1, -2)
                .addComponent(providerSsnLabel)))
                .addGroup(layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(specialityScrollPane, -2, -1, -2))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerNpiLabel)
                .addComponent(providerNpiField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(licenseLabel)
                .addComponent(licenseField, -2, -1, -2).addComponent(deaField, -2, -1, -2).addComponent(deaLabel)).addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerPhoneLabel)
                .addComponent(providerPhoneField, -2, -1, -2).addComponent(providerFaxLabel).addComponent(providerFaxField, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(providerEmailLabel)
                .addComponent(providerEmailField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(taxonomyLabel).addComponent(acceptMedicareBox)
                .addComponent(taxonomyField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(providerSeparator, -2, -1, -2).addGap(37, 37, 37)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveProviderButton).addComponent(deleteProviderButton)
                .addComponent(closeProviderButton)).addContainerGap(73, 32767)));
        // Close operation 2 is DISPOSE_ON_CLOSE, so closing the search dialog releases it;
        // setVisible(true) can show it again later.
        patientSearchDialog.setDefaultCloseOperation(2);
        patientSearchDialog.setTitle("Patient Search");
        // Always on top keeps the search dialog visible over the main frame, which is opened
        // without modality.
        patientSearchDialog.setAlwaysOnTop(true);
        patientSearchDialog.setBounds(new Rectangle(0, 0, 430, 450));
        searchFirstNameLabel.setFont(new Font("Arial", 0, 11));
        searchFirstNameLabel.setText("First Name");
        searchLastNameLabel.setFont(new Font("Arial", 0, 11));
        searchLastNameLabel.setText("Last Name");
        searchSsnLabel.setFont(new Font("Arial", 0, 11));
        searchSsnLabel.setText("SS#");
        searchFirstNameField.setFont(new Font("Arial", 0, 11));
        searchLastNameField.setFont(new Font("Arial", 0, 11));
        searchSsnField.setFont(new Font("Arial", 0, 11));
        searchButton.setFont(new Font("Arial", 0, 11));
        searchButton.setText("Search");
        // Search fills the result list from the first name, last name, SSN and account fields
        // through runCustomerSearch.
        searchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.runCustomerSearch(event);
            }
        });
        searchResultsList.setFont(new Font("Arial", 0, 11));
        // Selection mode 0 is single selection, so Select acts on exactly one result.
        searchResultsList.setSelectionMode(0);
        searchResultsScrollPane.setViewportView(searchResultsList);
        selectButton.setFont(new Font("Arial", 0, 11));
        selectButton.setText("Select");
        // Select either makes the chosen patient current or adds them to the group list, depending
        // on clinicalFlag.
        selectButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.selectSearchedCustomer(event);
            }
        });
        searchOrLabel.setText("OR");
        searchOrAccountLabel.setText("OR");
        searchAccountLabel.setFont(new Font("Dialog", 0, 11));
        searchAccountLabel.setText("Account #");
        GroupLayout layout1 = new GroupLayout(patientSearchDialog.getContentPane());
        patientSearchDialog.getContentPane().setLayout(layout1);
        layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addContainerGap().addComponent(searchResultsScrollPane, -1, 332, 32767)
                .addGap(32, 32, 32).addComponent(selectButton).addGap(33, 33, 33))
                .addComponent(searchSeparator, GroupLayout.Alignment.TRAILING, -1, 474, 32767)
                .addGroup(layout1.createSequentialGroup().addContainerGap()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(searchFirstNameLabel)
                .addGroup(layout1.createSequentialGroup().addGap(31, 31, 31).addComponent(searchSsnLabel)).addComponent(searchLastNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addComponent(searchOrAccountLabel).addContainerGap())
                .addGroup(layout1.createSequentialGroup().addComponent(searchOrLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(searchLastNameField, -1, 228, 32767)
                .addComponent(searchFirstNameField, -1, 228, 32767)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(accountSearchField, GroupLayout.Alignment.LEADING)
                .addComponent(searchSsnField, GroupLayout.Alignment.LEADING, -1, 136, 32767))).addGap(24, 24, 24).addComponent(searchButton)
                .addContainerGap(47, 32767))))
                .addGroup(layout1.createSequentialGroup().addContainerGap().addComponent(searchAccountLabel).addContainerGap(407, 32767)));
        layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addContainerGap()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(searchFirstNameLabel).addComponent(searchButton)
                .addComponent(searchFirstNameField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(searchLastNameLabel)
                .addComponent(searchLastNameField, -2, -1, -2)).addGap(15, 15, 15))
                .addGroup(layout1.createSequentialGroup().addComponent(searchOrLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(searchSsnLabel)
                .addComponent(searchSsnField, -2, -1, -2))
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(layout1.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchOrAccountLabel).addGap(35, 35, 35))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout1.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(searchAccountLabel)
                .addComponent(accountSearchField, -2, -1, -2)).addGap(18, 18, 18))).addComponent(searchSeparator, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(searchResultsScrollPane, -2, 183, -2)
                .addComponent(selectButton)).addGap(115, 115, 115)));
        // DISPOSE_ON_CLOSE, as for the search dialog.
        emergencyContactDialog.setDefaultCloseOperation(2);
        emergencyContactDialog.setTitle("Emergency Contact");
        emergencyContactDialog.setBounds(new Rectangle(0, 0, 520, 280));
        emergencyFirstNameLabel.setFont(new Font("Dialog", 0, 11));
        emergencyFirstNameLabel.setText("First Name");
        emergencyLastNameLabel.setFont(new Font("Dialog", 0, 11));
        emergencyLastNameLabel.setText("Last Name");
        emergencyPhoneLabel.setFont(new Font("Dialog", 0, 11));
        emergencyPhoneLabel.setText("Tel #");
        emergencyCellLabel.setFont(new Font("Dialog", 0, 11));
        emergencyCellLabel.setText("Cell");
        relationshipLabel.setFont(new Font("Dialog", 0, 11));
        relationshipLabel.setText("Relationship");
        emergencyFirstNameField.setFont(new Font("Dialog", 0, 11));
        emergencyFirstNameField.setInputVerifier(new RequiredFieldVerifier());
        emergencyLastNameField.setFont(new Font("Dialog", 0, 11));
        emergencyLastNameField.setInputVerifier(new RequiredFieldVerifier());
        emergencyPhoneField.setFont(new Font("Dialog", 0, 11));
        emergencyPhoneField.setInputVerifier(new PhoneFieldVerifier());
        emergencyCellField.setFont(new Font("Dialog", 0, 11));
        emergencyCellField.setInputVerifier(new PhoneFieldVerifier());
        relationshipCombo.setFont(new Font("Dialog", 0, 11));
        // Fixed relationship choices; fillEmergencyContact selects the stored value when a contact
        // exists.
        relationshipCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Spouse", "Child", "Parent", "Guardian", "Other"}));
        // Orientation 1 is SwingConstants.VERTICAL, a divider between the fields and the buttons.
        emergencySeparator.setOrientation(1);
        saveEmergencyButton.setFont(new Font("Dialog", 0, 11));
        saveEmergencyButton.setText("Save");
        // Save validates and stores the contact on the current patient through
        // saveEmergencyContact.
        saveEmergencyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.saveEmergencyContact(event);
            }
        });
        deleteEmergencyButton.setFont(new Font("Dialog", 0, 11));
        deleteEmergencyButton.setText("Delete");
        // Delete removes a contact that is already stored, then closes the dialog.
        deleteEmergencyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.deleteEmergencyContact(event);
            }
        });
        closeEmergencyButton.setFont(new Font("Dialog", 0, 11));
        closeEmergencyButton.setText("Close");
        // Close clears the field verifiers and disposes the dialog without saving.
        closeEmergencyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.cancelEmergencyContact(event);
            }
        });
        GroupLayout layout2 = new GroupLayout(emergencyContactDialog.getContentPane());
        emergencyContactDialog.getContentPane().setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup().addContainerGap()
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(emergencyFirstNameLabel).addComponent(emergencyLastNameLabel)
                .addComponent(emergencyPhoneLabel).addComponent(emergencyCellLabel).addComponent(relationshipLabel)).addGap(41, 41, 41)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(emergencyFirstNameField, -1, 186, 32767).addComponent(emergencyLastNameField).addComponent(emergencyPhoneField).addComponent(emergencyCellField))
                .addComponent(relationshipCombo, -2, -1, -2)).addGap(76, 76, 76).addComponent(emergencySeparator, -2, -1, -2).addGap(23, 23, 23)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup().addComponent(closeEmergencyButton, -1, 98, 32767).addContainerGap())
                .addGroup(layout2.createSequentialGroup().addComponent(saveEmergencyButton, -1, 98, 32767).addContainerGap())
                .addGroup(layout2.createSequentialGroup().addComponent(deleteEmergencyButton, -1, 98, 32767).addContainerGap()))));
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup().addGap(25, 25, 25)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(emergencyFirstNameLabel)
                .addComponent(emergencyFirstNameField, -2, -1, -2)).addGap(15, 15, 15)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(emergencyLastNameLabel)
                .addComponent(emergencyLastNameField, -2, -1, -2)).addGap(22, 22, 22)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(emergencyPhoneLabel)
                .addComponent(emergencyPhoneField, -2, -1, -2)).addGap(19, 19, 19)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(emergencyCellLabel)
                .addComponent(emergencyCellField, -2, -1, -2)).addGap(28, 28, 28)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(relationshipLabel)
                .addComponent(relationshipCombo, -2, -1, -2)).addContainerGap(62, 32767))
                .addGroup(layout2.createSequentialGroup().addGap(47, 47, 47).addComponent(saveEmergencyButton).addGap(21, 21, 21)
                .addComponent(deleteEmergencyButton).addGap(30, 30, 30).addComponent(closeEmergencyButton).addContainerGap(96, 32767))
                .addComponent(emergencySeparator, GroupLayout.Alignment.TRAILING, -1, 266, 32767));
        // Size of the groups dialog; reloadGroups fills its table each time it is opened.
        groupsDialog.setBounds(new Rectangle(0, 0, 650, 450));
        // Four empty read-only rows are the first content; reloadGroups replaces this model with
        // one row per stored group.
        groupTable.setModel(new DefaultTableModel(new Object[][]{{null, null}, {null, null}, {null, null}, {null, null}},
                new String[]{"Group Id", "Group Name"}) {
            boolean[] canEdit = {false, false};

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // A click on a row loads that group's name and members.
        groupTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                MainFrame.this.onGroupClicked(event);
            }
        });
        // Key release also reloads, so moving the selection with the arrow keys updates the form
        // as well.
        groupTable.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent event) {
                MainFrame.this.onGroupKeyReleased(event);
            }
        });
        groupTableScrollPane.setViewportView(groupTable);
        groupNameLabel.setFont(new Font("Dialog", 0, 11));
        groupNameLabel.setText("Group Name");
        selectCustomersLabel.setFont(new Font("Dialog", 0, 11));
        selectCustomersLabel.setText("Select Customers");
        groupsVerticalSeparator.setOrientation(1);
        groupCustomerScrollPane.setViewportView(groupCustomerList);
        // The name is shown but cannot be edited in this dialog; insertGroup saves whatever text
        // it holds.
        groupNameField.setEnabled(false);
        groupNameField.setInputVerifier(new RequiredFieldVerifier());
        saveGroupButton.setFont(new Font("Dialog", 0, 11));
        saveGroupButton.setText("Save Group");
        // Save Group writes the selected group's name and current member list through insertGroup.
        saveGroupButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.insertGroup(event);
            }
        });
        deleteGroupButton.setFont(new Font("Dialog", 0, 11));
        deleteGroupButton.setText("Delete Group");
        // Delete Group removes the selected group through GroupDao.
        deleteGroupButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.deleteGroupButtonActionPerformed(event);
            }
        });
        addPatientToGroupButton.setFont(new Font("Dialog", 0, 11));
        addPatientToGroupButton.setText("Add Current Patient To Group");
        // Opens the patient search in group mode; the chosen patient is appended to the member
        // list, not saved until the group is saved.
        addPatientToGroupButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openCustomerSearch(event);
            }
        });
        removePatientFromGroupButton.setFont(new Font("Dialog", 0, 11));
        removePatientFromGroupButton.setText("Remove Patient From Group");
        // Removes the selected member from the list and from the stored group.
        removePatientFromGroupButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.removeCustomerFromGroup(event);
            }
        });
        closeGroupsButton.setFont(new Font("Dialog", 0, 11));
        closeGroupsButton.setText("Close");
        closeGroupsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.closeGroupsDialog(event);
            }
        });
        createGroupButton.setFont(new Font("Dialog", 0, 11));
        createGroupButton.setText("Create New Group");
        // Create New Group opens the small new-group dialog through showReportDialog.
        createGroupButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.showReportDialog(event);
            }
        });
        GroupLayout layout3 = new GroupLayout(groupsDialog.getContentPane());
        groupsDialog.getContentPane().setLayout(layout3);
        layout3.setHorizontalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout3.createSequentialGroup()
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout3.createSequentialGroup().addContainerGap()
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout3.createSequentialGroup()
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(selectCustomersLabel).addComponent(groupNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 19, 32767)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(groupNameField, -2, 147, -2).addComponent(groupCustomerScrollPane, GroupLayout.Alignment.TRAILING, -2, 147, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(addPatientToGroupButton, -1, 198, 32767)
                .addComponent(removePatientFromGroupButton, -1, 198, 32767))).addComponent(groupTableScrollPane, -2, -1, -2)).addGap(17, 17, 17))
                .addGroup(layout3.createSequentialGroup().addComponent(groupsHorizontalSeparator, -2, 486, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(groupsVerticalSeparator, -2, -1, -2).addGap(17, 17, 17)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(saveGroupButton, -1, -1, 32767).addComponent(closeGroupsButton, -1, -1, 32767).addComponent(deleteGroupButton, -1, -1, 32767))
                .addComponent(createGroupButton)).addGap(58, 58, 58)));
        layout3.setVerticalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout3.createSequentialGroup().addComponent(groupTableScrollPane, -2, 118, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(groupsHorizontalSeparator, -2, 10, -2).addGap(18, 18, 18)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(groupNameLabel)
                .addComponent(groupNameField, -2, -1, -2)).addGap(17, 17, 17)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(selectCustomersLabel)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addGroup(layout3.createSequentialGroup().addComponent(addPatientToGroupButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(removePatientFromGroupButton))
                .addComponent(groupCustomerScrollPane, GroupLayout.Alignment.LEADING, -2, -1, -2))))
                .addGroup(layout3.createSequentialGroup().addContainerGap().addComponent(createGroupButton).addGap(169, 169, 169)
                .addComponent(saveGroupButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteGroupButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(closeGroupsButton)).addComponent(groupsVerticalSeparator, -2, 433, -2));
        // Light yellow background shared with other panels of the main window.
        appointmentsCheckDialog.setBackground(new Color(255, 255, 204));
        appointmentsCheckDialog.setBounds(new Rectangle(0, 0, 400, 200));
        newAppointmentsLabel.setFont(new Font("Serif", 1, 12));
        newAppointmentsLabel.setForeground(new Color(255, 0, 0));
        newAppointmentsLabel.setText("New Appointments");
        checkingForLabel.setFont(new Font("Serif", 1, 12));
        checkingForLabel.setForeground(new Color(255, 0, 0));
        checkingForLabel.setText("Checking for:");
        patienceLabel.setFont(new Font("Serif", 1, 14));
        patienceLabel.setForeground(new Color(255, 0, 0));
        patienceLabel.setText("Patience ....");
        unbilledVisitsLabel.setFont(new Font("Serif", 1, 12));
        unbilledVisitsLabel.setForeground(new Color(255, 51, 0));
        unbilledVisitsLabel.setText("UnBilled Visits");
        GroupLayout layout4 = new GroupLayout(appointmentsCheckDialog.getContentPane());
        appointmentsCheckDialog.getContentPane().setLayout(layout4);
        layout4.setHorizontalGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout4.createSequentialGroup()
                .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout4.createSequentialGroup().addGap(39, 39, 39).addComponent(checkingForLabel).addGap(61, 61, 61)
                .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(newAppointmentsLabel).addComponent(unbilledVisitsLabel)))
                .addGroup(layout4.createSequentialGroup().addGap(94, 94, 94).addComponent(patienceLabel, -2, 161, -2)))
                .addContainerGap(99, 32767)));
        layout4.setVerticalGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout4.createSequentialGroup().addContainerGap(27, 32767)
                .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout4.createSequentialGroup().addComponent(checkingForLabel).addGap(16, 16, 16))
                .addGroup(layout4.createSequentialGroup().addComponent(unbilledVisitsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(newAppointmentsLabel).addGap(46, 46, 46)
                .addComponent(patienceLabel).addGap(52, 52, 52)));
        newGroupDialog.setAlwaysOnTop(true);
        newGroupDialog.setBounds(new Rectangle(0, 0, 400, 250));
        // Hiding the new-group dialog disposes it, whichever way it was hidden.
        newGroupDialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent event) {
                MainFrame.this.closeGroupDialogOnHide(event);
            }
        });
        newGroupNameLabel.setText("Group Name");
        saveGroupNameButton.setText("Save");
        // Save creates a group from the typed name through saveGroup.
        saveGroupNameButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.saveGroup(event);
            }
        });
        closeNewGroupButton.setText("Close");
        closeNewGroupButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.closeGroupDialog(event);
            }
        });
        GroupLayout layout5 = new GroupLayout(newGroupDialog.getContentPane());
        newGroupDialog.getContentPane().setLayout(layout5);
        layout5.setHorizontalGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout5.createSequentialGroup().addContainerGap().addComponent(newGroupNameLabel).addGap(43, 43, 43)
                .addComponent(newGroupNameField, -2, 197, -2).addContainerGap(71, 32767))
                .addGroup(layout5.createSequentialGroup().addGap(72, 72, 72).addComponent(saveGroupNameButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 141, 32767).addComponent(closeNewGroupButton).addGap(56, 56, 56)));
        layout5.setVerticalGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout5.createSequentialGroup().addGap(39, 39, 39)
                .addGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(newGroupNameField, -2, -1, -2)
                .addComponent(newGroupNameLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 106, 32767)
                .addGroup(layout5.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveGroupNameButton).addComponent(closeNewGroupButton))
                .addGap(57, 57, 57)));
        // The about dialog only displays fixed labels and the application icon; its button opens a
        // web page through openWebsite.
        aboutDialog.setBounds(new Rectangle(0, 0, 400, 320));
        productNameLabel.setFont(new Font("Dialog", 1, 24));
        productNameLabel.setForeground(new Color(0, 0, 153));
        productNameLabel.setText("EZ MED PRO");
        versionLabel.setForeground(new Color(0, 0, 153));
        versionLabel.setText("Version: 1.4.9");
        copyrightLabel.setForeground(new Color(0, 0, 153));
        copyrightLabel.setText("2008 - ACME CLINIC SOFTWARE Inc. All right reserved.");
        supportEmailLabel.setForeground(new Color(0, 0, 153));
        supportEmailLabel.setText("Support Email: ADMIN@ACMECLINIC.EXAMPLE");
        closeAboutButton.setText("Close");
        closeAboutButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.closeAboutDialog(event);
            }
        });
        websiteLabel.setFont(new Font("Dialog", 1, 14));
        websiteLabel.setForeground(new Color(0, 0, 153));
        websiteLabel.setText("http://www.acmeclinic.example");
        iconLabel.setIcon(new ImageIcon(getClass().getResource("/icon.gif")));
        GroupLayout layout6 = new GroupLayout(iconPanel);
        iconPanel.setLayout(layout6);
        layout6.setHorizontalGroup(layout6.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(iconLabel, -1, 100, 32767));
        layout6.setVerticalGroup(layout6.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(iconLabel, -1, 100, 32767));
        websiteButton.setFont(new Font("Dialog", 1, 10));
        websiteButton.setForeground(new Color(204, 0, 0));
        websiteButton.setText("http://www.acmeclinic.example");
        // The link button opens the default browser through BrowserLauncher.
        websiteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openWebsite(event);
            }
        });
        GroupLayout layout7 = new GroupLayout(aboutDialog.getContentPane());
        aboutDialog.getContentPane().setLayout(layout7);
        layout7.setHorizontalGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout7.createSequentialGroup().addContainerGap(281, 32767).addComponent(closeAboutButton).addGap(50, 50, 50))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout7.createSequentialGroup().addContainerGap(288, 32767).addComponent(iconPanel, -2, -1, -2)
                .addContainerGap())
                .addGroup(layout7.createSequentialGroup().addGap(24, 24, 24)
                .addGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(websiteButton).addComponent(websiteLabel)
                .addGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(supportEmailLabel)
                .addComponent(copyrightLabel, -1, -1, 32767).addComponent(versionLabel).addComponent(productNameLabel))).addContainerGap(87, 32767)));
        layout7.setVerticalGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout7.createSequentialGroup()
                .addGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout7.createSequentialGroup().addGap(40, 40, 40).addComponent(productNameLabel).addGap(24, 24, 24)
                .addComponent(versionLabel)).addComponent(iconPanel, -2, -1, -2)).addGap(18, 18, 18).addComponent(copyrightLabel).addGap(15, 15, 15)
                .addComponent(supportEmailLabel).addGap(20, 20, 20).addComponent(websiteLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(websiteButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, 32767).addComponent(closeAboutButton).addGap(42, 42, 42)));
        // Close operation 3 is EXIT_ON_CLOSE: closing the main window ends the JVM.
        setDefaultCloseOperation(3);
        setBackground(new Color(255, 255, 210));
        // Zero bounds are temporary; pack() at the end of initComponents sizes the frame from the
        // preferred sizes.
        setBounds(new Rectangle(0, 0, 0, 0));
        // Cursor type 0 is the default arrow cursor.
        setCursor(new Cursor(0));
        setFont(new Font("SansSerif", 0, 10));
        // Each time the frame is shown the licence expiry is checked and a warning may appear.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.checkLicenseExpiry(event);
            }
        });
        appointmentSchedulerButton.setFont(new Font("Arial", 1, 12));
        appointmentSchedulerButton.setText("Appointment Scheduler");
        // The action command string is set on the button but the handler does not read it.
        appointmentSchedulerButton.setActionCommand("calendarButton");
        appointmentSchedulerButton.setBorder(null);
        // Opens the appointment window for the provider selected in providerSelectCombo.
        appointmentSchedulerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.launchWizard(event);
            }
        });
        providerSelectCombo.setFont(new Font("Arial", 0, 12));
        // Selection changes reach an empty handler; the selected provider is read only when the
        // scheduler opens.
        providerSelectCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.onNoop(event);
            }
        });
        providerSelectLabel.setFont(new Font("Arial", 1, 11));
        providerSelectLabel.setText("Select provider");
        customerNameLabel.setFont(new Font("Dialog", 1, 14));
        customerNameLabel.setForeground(new Color(0, 0, 153));
        customerNameLabel.setText("Customer Name");
        customerDobLabel.setForeground(new Color(0, 0, 153));
        customerDobLabel.setText("DOB");
        accountNumberLabel.setForeground(new Color(0, 0, 153));
        accountNumberLabel.setText("Account #:");
        accountNumberValueLabel.setBackground(new Color(0, 0, 102));
        mainTabbedPane.setBackground(new Color(255, 204, 102));
        mainTabbedPane.setForeground(new Color(0, 51, 102));
        // Tab layout policy 1 is SCROLL_TAB_LAYOUT and placement 2 is LEFT, so the main tabs sit
        // in one scrollable column on the left.
        mainTabbedPane.setTabLayoutPolicy(1);
        mainTabbedPane.setTabPlacement(2);
        mainTabbedPane.setAutoscrolls(true);
        mainTabbedPane.setFont(new Font("Dialog", 1, 10));
        mainTabbedPane.setPreferredSize(new Dimension(1070, 556));
        // Only ancestorAdded is forwarded, and its handler is empty.
        mainTabbedPane.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent event) {}

            @Override
            public void ancestorAdded(AncestorEvent event) {
                MainFrame.this.onAncestorChanged(event);
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {}
        });
        alertsTabPanel.setAutoscrolls(true);
        alertTable.setBackground(new Color(255, 255, 204));
        alertTable.setBorder(BorderFactory.createEtchedBorder());
        alertTable.setFont(new Font("Dialog", 0, 10));
        // Four empty read-only rows until setAlerts or removeSelectedAlerts builds the real table
        // through refreshAlerts.
        alertTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null}, {null, null, null}, {null, null, null},
                {null, null, null}}, new String[]{"Event Date", "Description", "Action"}) {
            boolean[] canEdit = {false, false, false};

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Resize mode 4 is AUTO_RESIZE_ALL_COLUMNS, so all columns share width changes.
        alertTable.setAutoResizeMode(4);
        alertsScrollPane.setViewportView(alertTable);
        clearAlertsButton.setFont(new Font("Dialog", 0, 11));
        clearAlertsButton.setText("Clear");
        // Clear removes the selected alerts from the alerts list and redraws the table.
        clearAlertsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.removeSelectedAlerts(event);
            }
        });
        refreshAlertsButton.setFont(new Font("Dialog", 0, 10));
        refreshAlertsButton.setText("Refresh");
        // Refresh opens a TableEditor on the alert table.
        refreshAlertsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openTableEditor(event);
            }
        });
        GroupLayout layout8 = new GroupLayout(alertsTabPanel);
        alertsTabPanel.setLayout(layout8);
        layout8.setHorizontalGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(alertsScrollPane, -1, 992, 32767)
                .addGroup(layout8.createSequentialGroup().addGap(282, 282, 282).addComponent(refreshAlertsButton).addGap(178, 178, 178)
                .addComponent(clearAlertsButton).addContainerGap(399, 32767)));
        layout8.setVerticalGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout8.createSequentialGroup().addComponent(alertsScrollPane, -2, 351, -2).addGap(80, 80, 80)
                .addGroup(layout8.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(refreshAlertsButton).addComponent(clearAlertsButton))
                .addContainerGap(102, 32767)));
        // Tab order in the main pane: Alerts, Patients, Providers, Payers, Report, Billing.
        mainTabbedPane.addTab("Alerts", alertsTabPanel);
        patientTabs.setForeground(new Color(0, 0, 153));
        patientTabs.setFont(new Font("Dialog", 0, 10));
        // Showing the patient tabs reveals the header labels; hiding them warns about unsaved
        // changes and hides the labels.
        patientTabs.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent event) {
                MainFrame.this.onCustomerPanelHidden(event);
            }

            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onCustomerShown(event);
            }
        });
        detailsTab.setFont(new Font("Arial", 0, 11));
        // Leaving the details tab for another patient tab gives the same unsaved-changes warning.
        detailsTab.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent event) {
                MainFrame.this.onCustomerPanelHiddenUnsaved(event);
            }
        });
        lookupPanel.setBorder(BorderFactory.createEtchedBorder());
        lookupPanel.setFont(new Font("Arial", 0, 11));
        customerList.setFont(new Font("Arial", 0, 12));
        customerList.setSelectionMode(0);
        lookupScrollPane.setViewportView(customerList);
        lookupFirstNameField.setFont(new Font("Arial", 0, 11));
        lookupButton.setFont(new Font("Arial", 0, 11));
        lookupButton.setLabel("Lookup");
        // Lookup searches by the four lookup fields and lists matches in customerList.
        lookupButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.searchCustomers(event);
            }
        });
        lookupFirstNameLabel.setFont(new Font("Dialog", 0, 11));
        lookupFirstNameLabel.setText("First Name");
        lookupLastNameLabel.setFont(new Font("Dialog", 0, 11));
        lookupLastNameLabel.setText("Last Name");
        lookupLastNameField.setFont(new Font("Arial", 0, 11));
        lookupOrSsnLabel.setFont(new Font("Dialog", 0, 11));
        lookupOrSsnLabel.setText("OR");
        lookupSsnLabel.setFont(new Font("Dialog", 0, 11));
        lookupSsnLabel.setText("SSN");
        lookupSsnField.setFont(new Font("Arial", 0, 11));
        selectPatientButton.setFont(new Font("Dialog", 0, 10));
        selectPatientButton.setText(">>");
        // The ">>" button makes the selected lookup result the current patient.
        selectPatientButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.selectCustomer(event);
            }
        });
        lookupButtonsPanel.setBackground(new Color(204, 0, 0));
        groupsButton.setFont(new Font("Arial", 0, 11));
        groupsButton.setText("Groups");
        // Groups opens the groups dialog through openPatientDialog.
        groupsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openPatientDialog(event);
            }
        });
        newPatientButton.setFont(new Font("Arial", 0, 11));
        newPatientButton.setText("New Patient");
        // New Patient clears the form and starts an empty CustomerBean.
        newPatientButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.newCustomer(event);
            }
        });
        GroupLayout layout9 = new GroupLayout(lookupButtonsPanel);
        lookupButtonsPanel.setLayout(layout9);
        layout9.setHorizontalGroup(layout9.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout9.createSequentialGroup().addContainerGap().addComponent(newPatientButton, -1, -1, 32767).addGap(26, 26, 26)
                .addComponent(groupsButton).addGap(22, 22, 22)));
        layout9.setVerticalGroup(layout9.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout9.createSequentialGroup().addContainerGap(-1, 32767)
                .addGroup(layout9.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(newPatientButton)
                .addComponent(groupsButton)).addGap(21, 21, 21)));
        lookupHeaderPanel.setBackground(new Color(0, 0, 102));
        patientLookupLabel.setFont(new Font("Dialog", 1, 11));
        patientLookupLabel.setForeground(new Color(255, 255, 204));
        patientLookupLabel.setText("Patient Lookup");
        GroupLayout layout10 = new GroupLayout(lookupHeaderPanel);
        lookupHeaderPanel.setLayout(layout10);
        layout10.setHorizontalGroup(layout10.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout10.createSequentialGroup().addContainerGap().addComponent(patientLookupLabel, -1, 205, 32767)
                .addContainerGap()));
        layout10.setVerticalGroup(layout10.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout10.createSequentialGroup().addGap(25, 25, 25).addComponent(patientLookupLabel)
                .addContainerGap(21, 32767)));
        lookupOrAccountLabel.setFont(new Font("Dialog", 0, 11));
        lookupOrAccountLabel.setText("OR");
        lookupAccountLabel.setFont(new Font("Dialog", 0, 11));
        lookupAccountLabel.setText("Account #");
        GroupLayout layout11 = new GroupLayout(lookupPanel);
        lookupPanel.setLayout(layout11);
        layout11.setHorizontalGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout11.createSequentialGroup()
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout11.createSequentialGroup().addContainerGap().addComponent(lookupScrollPane, -2, 161, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(selectPatientButton))
                .addGroup(layout11.createSequentialGroup().addContainerGap()
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout11.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, -2)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lookupSsnLabel).addComponent(lookupFirstNameLabel)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(lookupLastNameLabel)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lookupOrAccountLabel).addComponent(lookupOrSsnLabel)))))
                .addGroup(layout11.createSequentialGroup().addComponent(lookupAccountLabel).addGap(22, 22, 22)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lookupButton)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(lookupLastNameField)
                .addComponent(lookupFirstNameField, -1, 102, 32767).addComponent(lookupSsnField, -1, 102, 32767).addComponent(lookupAccountField))))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout11.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(lookupButtonsPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(lookupHeaderPanel, -1, -1, 32767)))
                .addContainerGap()));
        layout11.setVerticalGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout11.createSequentialGroup().addComponent(lookupButtonsPanel, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lookupHeaderPanel, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout11.createSequentialGroup()
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lookupFirstNameLabel)
                .addComponent(lookupFirstNameField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lookupLastNameLabel)
                .addComponent(lookupLastNameField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lookupOrSsnLabel)
                .addGap(24, 24, 24))
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lookupSsnLabel)
                .addComponent(lookupSsnField, -2, -1, -2))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lookupOrAccountLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lookupAccountLabel)
                .addComponent(lookupAccountField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lookupButton)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout11.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 74, 32767).addComponent(selectPatientButton)
                .addGap(141, 141, 141))
                .addGroup(layout11.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lookupScrollPane, -2, 175, -2).addContainerGap()))));
        patientDetailsPanel.setBackground(new Color(255, 255, 204));
        patientDetailsPanel.setBorder(BorderFactory.createEtchedBorder());
        patientDetailsPanel.setAutoscrolls(true);
        patientDetailsPanel.setPreferredSize(new Dimension(700, 400));
        firstNameLabel.setFont(new Font("Arial", 0, 11));
        firstNameLabel.setText("FirstName");
        firstNameField.setFont(new Font("Dialog", 0, 11));
        firstNameField.setInputVerifier(new RequiredFieldVerifier());
        // Only key presses in the first name field mark the form as edited through onKeyPressed.
        firstNameField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                MainFrame.this.onKeyPressed(event);
            }
        });
        middleInitialLabel.setFont(new Font("Arial", 0, 11));
        middleInitialLabel.setText("Middle");
        middleInitialField.setColumns(1);
        middleInitialField.setFont(new Font("Dialog", 0, 11));
        lastNameLabel.setFont(new Font("Arial", 0, 11));
        lastNameLabel.setText("Last Name");
        lastNameField.setFont(new Font("Arial", 0, 11));
        lastNameField.setInputVerifier(new RequiredFieldVerifier());
        streetLabel.setFont(new Font("Arial", 0, 11));
        streetLabel.setText("Street");
        streetField.setFont(new Font("Dialog", 0, 11));
        streetField.setInputVerifier(new RequiredFieldVerifier());
        cityLabel.setFont(new Font("Arial", 0, 11));
        cityLabel.setText("City");
        cityField.setFont(new Font("Dialog", 0, 11));
        cityField.setInputVerifier(new RequiredFieldVerifier());
        zipLabel.setFont(new Font("Arial", 0, 11));
        zipLabel.setText("ZIP");
        zipField.setColumns(6);
        zipField.setFont(new Font("Dialog", 0, 11));
        zipField.setInputVerifier(new ZipCodeVerifier());
        stateLabel.setFont(new Font("Arial", 0, 11));
        stateLabel.setText("State");
        stateField.setColumns(2);
        stateField.setFont(new Font("Dialog", 0, 11));
        stateField.setInputVerifier(new RequiredFieldVerifier());
        dobLabel.setFont(new Font("Arial", 0, 11));
        dobLabel.setText("DOB");
        ssnLabel.setFont(new Font("Arial", 0, 11));
        ssnLabel.setText("SS#");
        ssnField.setColumns(9);
        ssnField.setFont(new Font("Dialog", 0, 11));
        ssnField.setInputVerifier(new SsnVerifier());
        // Tab order through the form: date of birth, SSN, home phone, cell, male, fax, email,
        // marital status, work status, referring provider, referring NPI, provider, Save.
        ssnField.setNextFocusableComponent(homePhoneField);
        homePhoneLabel.setFont(new Font("Arial", 0, 11));
        homePhoneLabel.setText("Home Tel.");
        cellLabel.setFont(new Font("Arial", 0, 11));
        cellLabel.setText("Cell");
        faxLabel.setFont(new Font("Arial", 0, 11));
        faxLabel.setText("Fax");
        homePhoneField.setColumns(10);
        homePhoneField.setFont(new Font("Dialog", 0, 11));
        homePhoneField.setInputVerifier(new PhoneFieldVerifier());
        homePhoneField.setNextFocusableComponent(cellField);
        cellField.setColumns(10);
        cellField.setFont(new Font("Dialog", 0, 11));
        cellField.setInputVerifier(new PhoneFieldVerifier());
        cellField.setNextFocusableComponent(maleRadio);
        faxField.setColumns(10);
        faxField.setFont(new Font("Arial", 0, 11));
        faxField.setInputVerifier(new PhoneFieldVerifier());
        faxField.setNextFocusableComponent(emailField);
        viewGuardianButton.setFont(new Font("Arial", 0, 11));
        viewGuardianButton.setText("View Guardian");
        // View Guardian copies the form into the patient and opens the Conscent dialog.
        viewGuardianButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openConsent(event);
            }
        });
        // Both radio buttons join genderGroup, so at most one gender is selected at a time.
        genderGroup.add(maleRadio);
        maleRadio.setFont(new Font("SansSerif", 0, 10));
        maleRadio.setText("Male");
        maleRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        maleRadio.setMargin(new Insets(0, 0, 0, 0));
        maleRadio.setNextFocusableComponent(faxField);
        genderGroup.add(femaleRadio);
        femaleRadio.setFont(new Font("SansSerif", 0, 10));
        femaleRadio.setText("Female");
        femaleRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        femaleRadio.setMargin(new Insets(0, 0, 0, 0));
        maritalStatusLabel.setFont(new Font("Arial", 0, 11));
        maritalStatusLabel.setText("Marital Status");
        maritalStatusCombo.setFont(new Font("Dialog", 0, 10));
        maritalStatusCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Single", "Married", "Other"}));
        maritalStatusCombo.setNextFocusableComponent(workStatusCombo);
        insuranceInfoButton.setFont(new Font("Arial", 0, 11));
        insuranceInfoButton.setText("Insurance Information");
        // Insurance Information copies the form into the patient and opens the PatientInsurance
        // dialog.
        insuranceInfoButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openPatientInsurance(event);
            }
        });
        workStatusLabel.setFont(new Font("Arial", 0, 11));
        workStatusLabel.setText("Work Status");
        workStatusCombo.setFont(new Font("Dialog", 0, 10));
        workStatusCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Employed", "Full Time Student", "Part Time Student",
                "Other"}));
        workStatusCombo.setNextFocusableComponent(referringProviderField);
        referringProviderLabel.setFont(new Font("Arial", 0, 11));
        referringProviderLabel.setText("Referring Provider");
        referringProviderField.setFont(new Font("Arial", 0, 11));
        referringProviderField.setNextFocusableComponent(referringNpiField);
        savePatientButton.setFont(new Font("Arial", 0, 11));
        savePatientButton.setText("Save");
        // Save validates, copies and persists the patient through saveCustomer(ActionEvent).
        savePatientButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.saveCustomer(event);
            }
        });
        deletePatientButton.setFont(new Font("Arial", 0, 11));
        deletePatientButton.setText("Delete");
        // Delete removes the current patient and resets the form.
        deletePatientButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.deleteCustomer(event);
            }
        });
        patientProviderLabel.setFont(new Font("Arial", 0, 11));
        patientProviderLabel.setText("Provider");
        patientProviderCombo.setFont(new Font("Arial", 0, 11));
        patientProviderCombo.setAutoscrolls(true);
        patientProviderCombo.setNextFocusableComponent(savePatientButton);
        referringNpiLabel.setFont(new Font("Arial", 0, 11));
        referringNpiLabel.setText("Referring NPI");
        referringNpiField.setColumns(12);
        referringNpiField.setFont(new Font("Arial", 0, 11));
        referringNpiField.setNextFocusableComponent(patientProviderCombo);
        emergencyContactButton.setFont(new Font("Dialog", 0, 11));
        emergencyContactButton.setText("Emergency Contact");
        // Emergency Contact opens the emergency contact dialog through openGroupDialog.
        emergencyContactButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openGroupDialog(event);
            }
        });
        dobPicker.setNextFocusableComponent(ssnField);
        emailLabel.setFont(new Font("Dialog", 0, 11));
        emailLabel.setText("Email");
        emailField.setFont(new Font("Dialog", 0, 11));
        emailField.setNextFocusableComponent(maritalStatusCombo);
        emailReminderBox.setFont(new Font("Dialog", 0, 11));
        emailReminderBox.setText("Email Reminder");
        emailReminderBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        emailReminderBox.setMargin(new Insets(0, 0, 0, 0));
        // Each change of the reminder box adds or removes the required-email verifier.
        emailReminderBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent event) {
                MainFrame.this.onVerifyToggled(event);
            }
        });
        GroupLayout layout12 = new GroupLayout(patientDetailsPanel);
        patientDetailsPanel.setLayout(layout12);
        layout12.setHorizontalGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createSequentialGroup().addGap(131, 131, 131).addComponent(savePatientButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 276, 32767).addComponent(deletePatientButton)
                .addGap(212, 212, 212))
                .addGroup(layout12.createSequentialGroup().addComponent(patientBottomSeparator, -1, 732, 32767).addContainerGap())
                .addGroup(layout12.createSequentialGroup().addGap(12, 12, 12)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createSequentialGroup().addComponent(referringProviderLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(patientProviderCombo, 0, -1, 32767).addComponent(referringProviderField, -2, 187, -2)).addComponent(referringNpiField, -2, -1, -2))
                .addGap(88, 88, 88)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(emergencyContactButton, -1, -1, 32767).addComponent(viewGuardianButton, -1, -1, 32767)
                .addComponent(insuranceInfoButton, GroupLayout.Alignment.TRAILING, -2, 163, -2))).addComponent(patientProviderLabel).addComponent(referringNpiLabel))
                .addGap(184, 184, 184))
                .addGroup(layout12.createSequentialGroup().addContainerGap().addComponent(cellLabel).addContainerGap(712, 32767))
                .addGroup(layout12.createSequentialGroup().addContainerGap()
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(firstNameLabel).addComponent(streetLabel)
                .addComponent(cityLabel).addComponent(dobLabel).addComponent(maritalStatusLabel).addComponent(homePhoneLabel).addComponent(faxLabel))
                .addGap(22, 22, 22)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(maleRadio)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(streetField)
                .addGroup(layout12.createSequentialGroup()
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addGroup(layout12.createSequentialGroup()
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createSequentialGroup().addComponent(cityField, -2, 115, -2).addGap(50, 50, 50)
                .addComponent(stateLabel))
                .addGroup(layout12.createSequentialGroup().addComponent(firstNameField, -2, 116, -2).addGap(42, 42, 42)
                .addComponent(middleInitialLabel)).addComponent(dobPicker, -2, -1, -2).addComponent(femaleRadio))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout12.createSequentialGroup()
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createSequentialGroup().addGap(14, 14, 14).addComponent(stateField, -2, 33, -2))
                .addGroup(layout12.createSequentialGroup().addGap(12, 12, 12).addComponent(middleInitialField, -2, 30, -2)))
                .addGap(25, 25, 25)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(zipLabel).addComponent(lastNameLabel)))
                .addComponent(ssnLabel)))
                .addGroup(layout12.createSequentialGroup().addComponent(maritalStatusCombo, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(workStatusLabel))
                .addGroup(GroupLayout.Alignment.LEADING,
                layout12.createSequentialGroup().addComponent(faxField, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(emailLabel)))
                .addComponent(cellField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(emailReminderBox)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(emailField, -1, 140, 32767)
                .addComponent(ssnField, -2, -1, -2).addComponent(zipField, -2, 51, -2).addComponent(workStatusCombo, -2, -1, -2)
                .addComponent(lastNameField, -1, 140, 32767))))).addComponent(homePhoneField, -2, -1, -2)).addContainerGap(166, 32767))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout12.createSequentialGroup().addComponent(patientTopSeparator, -1, 732, 32767).addContainerGap()));
        layout12.setVerticalGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createSequentialGroup().addContainerGap()
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firstNameLabel)
                .addComponent(firstNameField, -2, -1, -2).addComponent(middleInitialLabel).addComponent(lastNameLabel).addComponent(lastNameField, -2, -1, -2)
                .addComponent(middleInitialField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(streetLabel)
                .addComponent(streetField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cityField, -2, -1, -2)
                .addComponent(cityLabel).addComponent(stateLabel).addComponent(stateField, -2, -1, -2).addComponent(zipLabel)
                .addComponent(zipField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(dobLabel)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(dobPicker, -2, -1, -2)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ssnField, -2, -1, -2)
                .addComponent(ssnLabel)))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(maleRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(femaleRadio).addGap(11, 11, 11)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(homePhoneLabel)
                .addComponent(homePhoneField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout12.createSequentialGroup()
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cellLabel)
                .addComponent(cellField, -2, -1, -2)).addGap(7, 7, 7))
                .addGroup(layout12.createSequentialGroup().addComponent(emailReminderBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(faxField, -2, -1, -2)
                .addComponent(emailLabel).addComponent(emailField, -2, -1, -2).addComponent(faxLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(maritalStatusLabel)
                .addComponent(maritalStatusCombo, -2, -1, -2))
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(workStatusCombo, -2, -1, -2)
                .addComponent(workStatusLabel))).addGap(32, 32, 32).addComponent(patientTopSeparator, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(referringProviderLabel)
                .addComponent(referringProviderField, -2, -1, -2).addComponent(viewGuardianButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(referringNpiLabel)
                .addComponent(referringNpiField, -2, -1, -2).addComponent(insuranceInfoButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(patientProviderLabel)
                .addComponent(patientProviderCombo, -2, -1, -2).addComponent(emergencyContactButton)).addGap(28, 28, 28).addComponent(patientBottomSeparator, -2, -1, -2)
                .addGap(19, 19, 19)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(savePatientButton).addComponent(deletePatientButton))
                .addContainerGap(81, 32767)));
        // The details tab shows the lookup panel at 237 pixels on the left, a separator, then the
        // patient form stretching to fill the rest.
        GroupLayout layout13 = new GroupLayout(detailsTab);
        detailsTab.setLayout(layout13);
        layout13.setHorizontalGroup(layout13.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout13.createSequentialGroup().addComponent(lookupPanel, -2, 237, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(detailsSeparator, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(patientDetailsPanel, -1, 738, 32767)));
        layout13.setVerticalGroup(layout13.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(detailsSeparator, -1, 532, 32767).addComponent(lookupPanel, -1, -1, 32767).addComponent(patientDetailsPanel, -1, 532, 32767));
        // Patient tabs in order: Details, Clinical Info, Patient Bills, Patient Payments.
        patientTabs.addTab("Details", detailsTab);
        clinicalInfoPanel.setFont(new Font("Arial", 0, 11));
        // Showing Clinical Info runs refreshCustomer, which asks for a patient when none is chosen
        // and otherwise reloads the visit table.
        clinicalInfoPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onSessionPanelVisible(event);
            }
        });
        newVisitButton.setFont(new Font("Dialog", 0, 10));
        newVisitButton.setText("New Visit");
        // New Visit puts a ClinicalSession into the clinical area.
        newVisitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openClinicalSession(event);
            }
        });
        intakeSessionButton.setFont(new Font("Dialog", 0, 10));
        intakeSessionButton.setText("Intake Session");
        // Intake Session shows the intake notes panel; loadClinicalNotes disables this button when
        // the current page has no notes.
        intakeSessionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openInitialProblem(event);
            }
        });
        labsButton.setFont(new Font("Dialog", 0, 10));
        labsButton.setText("Labs");
        // Labs opens a LabFrame for the selected visit or, after confirmation, for all listed
        // visits.
        labsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openLabs(event);
            }
        });
        medicationButton.setFont(new Font("Dialog", 0, 10));
        medicationButton.setText("Medication");
        // Medication shows a MedsPanel for the selected visit or, after confirmation, for the
        // patient.
        medicationButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openMeds(event);
            }
        });
        immunizationButton.setFont(new Font("Dialog", 0, 10));
        immunizationButton.setText("Immunization");
        // Created disabled and given no listener.
        immunizationButton.setEnabled(false);
        visitHistoryButton.setFont(new Font("Dialog", 0, 10));
        visitHistoryButton.setText("Visit History");
        // Visit History puts the visit table back and reloads the current page.
        visitHistoryButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.returnToMainPanel(event);
            }
        });
        viewVisitButton.setFont(new Font("Dialog", 0, 10));
        viewVisitButton.setForeground(new Color(0, 0, 255));
        viewVisitButton.setText("View  Visit");
        // View Visit opens the selected visit in a ClinicalSession.
        viewVisitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.viewSession(event);
            }
        });
        patientHistoryButton.setFont(new Font("Dialog", 0, 10));
        patientHistoryButton.setText("Patient History");
        patientHistoryButton.setToolTipText("Patient Medical History");
        // Patient History shows an InitialSessionPanel in the clinical area.
        patientHistoryButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openInitialSession(event);
            }
        });
        searchVisitsButton.setFont(new Font("Dialog", 0, 10));
        searchVisitsButton.setText("Search");
        // Search opens the patient search in clinical mode so the chosen patient becomes current.
        searchVisitsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.showSearchDialog(event);
            }
        });
        printHcfaButton.setFont(new Font("Dialog", 0, 10));
        printHcfaButton.setText("Print HCFA");
        // Print HCFA builds a claim for the selected visit and prints it.
        printHcfaButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.printSession(event);
            }
        });
        sessionsContainer.setBorder(BorderFactory.createEtchedBorder());
        sessionsScrollPane.setBackground(new Color(51, 51, 255));
        sessionsScrollPane.setBorder(BorderFactory.createEtchedBorder());
        sessionsScrollPane.setFont(new Font("Dialog", 0, 11));
        sessionsTable.setBackground(new Color(255, 255, 204));
        sessionsTable.setFont(new Font("Dialog", 0, 11));
        // Four empty rows until loadClinicalNotes installs a model with the patient's visits.
        sessionsTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
                {null, null, null, null}, {null, null, null, null}},
                new String[]{"Session #", "Date", "Time", "Status"}) {
            boolean[] canEdit = {false, false, false, false};

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        sessionsTable.setGridColor(new Color(255, 153, 102));
        sessionsScrollPane.setViewportView(sessionsTable);
        backButton.setText("<< Back");
        // Starts disabled because paging begins at the first page.
        backButton.setEnabled(false);
        backButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.previousPage(event);
            }
        });
        nextButton.setText("Next >>");
        nextButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.nextPage(event);
            }
        });
        GroupLayout layout14 = new GroupLayout(sessionsPanel);
        sessionsPanel.setLayout(layout14);
        layout14.setHorizontalGroup(layout14.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(sessionsScrollPane, -1, 803, 32767)
                .addGroup(layout14.createSequentialGroup().addGap(212, 212, 212).addComponent(backButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 209, 32767).addComponent(nextButton)
                .addGap(209, 209, 209)));
        layout14.setVerticalGroup(layout14.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout14.createSequentialGroup().addComponent(sessionsScrollPane, -2, 356, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 72, 32767)
                .addGroup(layout14.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(backButton).addComponent(nextButton))
                .addGap(75, 75, 75)));
        // sessionsPanel is the single child of sessionsContainer's layout, which is the component
        // every later replace call swaps out first.
        GroupLayout layout15 = new GroupLayout(sessionsContainer);
        sessionsContainer.setLayout(layout15);
        layout15.setHorizontalGroup(layout15.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(sessionsPanel, -1, -1, 32767));
        layout15.setVerticalGroup(layout15.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(sessionsPanel, -1, -1, 32767));
        printIntakeButton.setFont(new Font("Dialog", 0, 11));
        printIntakeButton.setText("Print Intake");
        // Print Intake creates the detailed PDF of the listed notes.
        printIntakeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.printNotesDetailed(event);
            }
        });
        printMedRecordButton.setFont(new Font("Dialog", 0, 10));
        printMedRecordButton.setText("Print Med Record");
        // Print Med Record creates the shorter PDF of the listed notes.
        printMedRecordButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.printNotes(event);
            }
        });
        GroupLayout layout16 = new GroupLayout(clinicalInfoPanel);
        clinicalInfoPanel.setLayout(layout16);
        layout16.setHorizontalGroup(layout16.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout16.createSequentialGroup().addContainerGap()
                .addGroup(layout16.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(immunizationButton, -1, -1, 32767).addComponent(printHcfaButton, -1, -1, 32767).addComponent(printMedRecordButton, -1, -1, 32767)
                .addComponent(printIntakeButton, -1, -1, 32767).addComponent(viewVisitButton, 0, 0, 32767).addComponent(newVisitButton, -1, -1, 32767)
                .addComponent(visitHistoryButton, -1, -1, 32767).addComponent(patientHistoryButton, 0, 0, 32767).addComponent(medicationButton, -1, -1, 32767)
                .addComponent(labsButton, -1, 102, 32767).addComponent(intakeSessionButton, -1, -1, 32767).addComponent(searchVisitsButton, -1, -1, 32767))
                .addGap(51, 51, 51).addComponent(sessionsContainer, -1, -1, 32767)));
        layout16.setVerticalGroup(layout16.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout16.createSequentialGroup().addContainerGap().addComponent(searchVisitsButton).addGap(19, 19, 19)
                .addComponent(viewVisitButton).addGap(20, 20, 20).addComponent(newVisitButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(visitHistoryButton).addGap(43, 43, 43)
                .addComponent(intakeSessionButton).addGap(4, 4, 4).addComponent(patientHistoryButton).addGap(35, 35, 35).addComponent(medicationButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(labsButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(immunizationButton).addGap(45, 45, 45)
                .addComponent(printHcfaButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(printIntakeButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(printMedRecordButton).addContainerGap(47, 32767))
                .addComponent(sessionsContainer, -1, -1, 32767));
        patientTabs.addTab("Clinical Info", clinicalInfoPanel);
        // Showing Patient Bills always rebuilds the billing panel; this path does not use the
        // dirty flag.
        patientBillsTab.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onBillingShown(event);
            }
        });
        // Empty 987 by 532 area that holds the tab's size until a BillingPanel replaces it.
        GroupLayout layout17 = new GroupLayout(patientBillsContent);
        patientBillsContent.setLayout(layout17);
        layout17.setHorizontalGroup(layout17.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 987, 32767));
        layout17.setVerticalGroup(layout17.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 532, 32767));
        GroupLayout layout18 = new GroupLayout(patientBillsTab);
        patientBillsTab.setLayout(layout18);
        layout18.setHorizontalGroup(layout18.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(patientBillsContent, -1, -1, 32767));
        layout18.setVerticalGroup(layout18.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(patientBillsContent, -1, -1, 32767));
        patientTabs.addTab("Patient Bills", patientBillsTab);
        // Showing Patient Payments builds a PaymentHxPanel, subject to the shared dirty flag.
        patientPaymentsTab.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onPaymentPanelShown(event);
            }
        });
        GroupLayout layout19 = new GroupLayout(patientPaymentsContent);
        patientPaymentsContent.setLayout(layout19);
        layout19.setHorizontalGroup(layout19.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 987, 32767));
        layout19.setVerticalGroup(layout19.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 532, 32767));
        GroupLayout layout20 = new GroupLayout(patientPaymentsTab);
        patientPaymentsTab.setLayout(layout20);
        layout20.setHorizontalGroup(layout20.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(patientPaymentsContent, -1, -1, 32767));
        layout20.setVerticalGroup(layout20.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(patientPaymentsContent, -1, -1, 32767));
        patientTabs.addTab("Patient Payments", patientPaymentsTab);
        mainTabbedPane.addTab("Patients", patientTabs);
        providersPanel.setFont(new Font("SansSerif", 0, 10));
        // Showing the Providers tab reloads providers from the database and rebuilds the table.
        providersPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.reloadProviders(event);
            }
        });
        providersScrollPane.setAutoscrolls(true);
        providersScrollPane.setFont(new Font("SansSerif", 0, 10));
        providerTable.setBackground(new Color(255, 255, 204));
        providerTable.setFont(new Font("SansSerif", 0, 10));
        // Initial rows with a checkbox column; refreshProviderTable later replaces this with a
        // four-column model without checkboxes.
        providerTable.setModel(new DefaultTableModel(new Object[][]{{new Boolean(true), null, null, null, null},
                {new Boolean(false), null, null, null, null}, {new Boolean(false), null, null, null, null},
                {new Boolean(false), null, null, null, null}},
                new String[]{"", "First Name", "Last Name", "Address", "EIN"}) {
            Class[] types = {Boolean.class, Object.class, Object.class, Object.class, Object.class};
            boolean[] canEdit = {true, false, false, false, false};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        providersScrollPane.setViewportView(providerTable);
        addProviderButton.setFont(new Font("SansSerif", 0, 10));
        addProviderButton.setText("Add New Provider");
        // Add New Provider opens the provider dialog empty.
        addProviderButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.newProvider(event);
            }
        });
        editProviderButton.setFont(new Font("SansSerif", 0, 10));
        editProviderButton.setText("Edit Provider");
        // Edit Provider opens the dialog filled from the selected provider table row.
        editProviderButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.editProvider(event);
            }
        });
        GroupLayout layout21 = new GroupLayout(providersPanel);
        providersPanel.setLayout(layout21);
        layout21.setHorizontalGroup(layout21.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout21.createSequentialGroup()
                .addGroup(layout21.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout21.createSequentialGroup().addGap(215, 215, 215).addComponent(addProviderButton).addGap(186, 186, 186)
                .addComponent(editProviderButton)).addComponent(providersScrollPane, -1, 980, 32767)).addContainerGap()));
        layout21.setVerticalGroup(layout21.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout21.createSequentialGroup().addComponent(providersScrollPane, -1, 299, 32767).addGap(67, 67, 67)
                .addGroup(layout21.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addProviderButton).addComponent(editProviderButton))
                .addGap(168, 168, 168)));
        mainTabbedPane.addTab("Providers", providersPanel);
        // Showing the Payers tab reloads the insurance companies into the payer table.
        payersPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onInsuranceShown(event);
            }
        });
        payerScrollPane.setBackground(new Color(255, 255, 204));
        payerScrollPane.setBorder(BorderFactory.createEtchedBorder());
        payerScrollPane.setAutoscrolls(true);
        payerTable.setBackground(new Color(255, 255, 204));
        payerTable.setBorder(BorderFactory.createEtchedBorder());
        payerTable.setFont(new Font("Arial", 0, 11));
        payerTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
                {null, null, null, null}, {null, null, null, null}}, new String[]{"", "Company", "Phone", "Address"}) {
            boolean[] canEdit = {true, false, false, false};

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        payerTable.setAutoResizeMode(4);
        payerScrollPane.setViewportView(payerTable);
        payerButtonsPanel.setBackground(new Color(255, 255, 204));
        editPayerButton.setFont(new Font("Arial", 0, 11));
        editPayerButton.setText("Edit");
        editPayerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.editInsurance(event);
            }
        });
        deletePayerButton.setFont(new Font("Arial", 0, 11));
        deletePayerButton.setText("Delete");
        addInsuranceButton.setFont(new Font("Arial", 0, 11));
        addInsuranceButton.setActionCommand("Add New Insurance");
        // setLabel sets the same text as setText on a button.
        addInsuranceButton.setLabel("Add New Insurance");
        // Add New Insurance opens an InsuranceInfo dialog with no company loaded.
        addInsuranceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openInsuranceInfo(event);
            }
        });
        GroupLayout layout22 = new GroupLayout(payerButtonsPanel);
        payerButtonsPanel.setLayout(layout22);
        layout22.setHorizontalGroup(layout22.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout22.createSequentialGroup().addGap(42, 42, 42).addComponent(addInsuranceButton).addGap(98, 98, 98)
                .addComponent(editPayerButton).addGap(106, 106, 106).addComponent(deletePayerButton).addContainerGap(476, 32767)));
        layout22.setVerticalGroup(layout22.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout22.createSequentialGroup().addContainerGap(-1, 32767)
                .addGroup(layout22.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addInsuranceButton).addComponent(editPayerButton)
                .addComponent(deletePayerButton)).addGap(21, 21, 21)));
        payersSeparator.setOrientation(1);
        payerActionsPanel.setBackground(new Color(255, 255, 206));
        payerActionsPanel.setBorder(BorderFactory.createEtchedBorder());
        payerActionsPanel.setAutoscrolls(true);
        payerActionsPanel.setFont(new Font("Arial", 0, 11));
        checkEligibilityButton.setFont(new Font("Dialog", 0, 11));
        checkEligibilityButton.setText("Check Eligibility");
        checkEligibilityButton.setEnabled(false);
        checkClaimStatusButton.setFont(new Font("Dialog", 0, 11));
        checkClaimStatusButton.setText("Check Claim Status");
        checkClaimStatusButton.setEnabled(false);
        patientInfoButton.setFont(new Font("Dialog", 0, 11));
        patientInfoButton.setText("Patient Information");
        patientInfoButton.setEnabled(false);
        providerInfoButton.setFont(new Font("Dialog", 0, 11));
        providerInfoButton.setText("Provider Information");
        providerInfoButton.setEnabled(false);
        planDescriptionButton.setFont(new Font("Dialog", 0, 11));
        planDescriptionButton.setText("Insurance Plan Description");
        planDescriptionButton.setEnabled(false);
        checkClaimPaymentButton.setFont(new Font("Dialog", 0, 11));
        checkClaimPaymentButton.setText("Check Claim Payment");
        checkClaimPaymentButton.setEnabled(false);
        GroupLayout layout23 = new GroupLayout(payerActionsPanel);
        payerActionsPanel.setLayout(layout23);
        layout23.setHorizontalGroup(layout23.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout23.createSequentialGroup().addGap(29, 29, 29)
                .addGroup(layout23.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(checkClaimPaymentButton, GroupLayout.Alignment.LEADING, -1, 177, 32767)
                .addComponent(planDescriptionButton, GroupLayout.Alignment.LEADING, -1, 177, 32767)
                .addComponent(providerInfoButton, GroupLayout.Alignment.LEADING, -1, 177, 32767)
                .addComponent(patientInfoButton, GroupLayout.Alignment.LEADING, -1, 177, 32767)
                .addComponent(checkClaimStatusButton, GroupLayout.Alignment.LEADING, -1, 177, 32767).addComponent(checkEligibilityButton, -1, 177, 32767))
                .addGap(127, 127, 127)));
        layout23.setVerticalGroup(layout23.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout23.createSequentialGroup().addGap(23, 23, 23).addComponent(checkEligibilityButton).addGap(18, 18, 18)
                .addComponent(checkClaimStatusButton).addGap(29, 29, 29).addComponent(patientInfoButton).addGap(31, 31, 31).addComponent(providerInfoButton)
                .addGap(23, 23, 23).addComponent(planDescriptionButton).addGap(36, 36, 36).addComponent(checkClaimPaymentButton).addContainerGap(-1, 32767)));
        GroupLayout layout24 = new GroupLayout(payersPanel);
        payersPanel.setLayout(layout24);
        layout24.setHorizontalGroup(layout24.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout24.createSequentialGroup()
                .addGroup(layout24.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(payerButtonsPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                .addGroup(layout24.createSequentialGroup().addComponent(payerScrollPane, -1, 617, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(payersSeparator, -2, -1, -2).addGap(18, 18, 18)
                .addComponent(payerActionsPanel, -1, -1, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addContainerGap()));
        layout24.setVerticalGroup(layout24.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout24.createSequentialGroup()
                .addGroup(layout24.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(payerActionsPanel, -1, -1, 32767)
                .addComponent(payerScrollPane, -1, 320, 32767).addComponent(payersSeparator, -1, 320, 32767))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(payerButtonsPanel, -2, -1, -2)
                .addGap(250, 250, 250)));
        mainTabbedPane.addTab("Payers", payersPanel);
        // Showing the Report tab installs a ReportPanel the first time.
        reportPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onReportShown(event);
            }
        });
        GroupLayout layout25 = new GroupLayout(reportContent);
        reportContent.setLayout(layout25);
        layout25.setHorizontalGroup(layout25.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 992, 32767));
        layout25.setVerticalGroup(layout25.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 557, 32767));
        GroupLayout layout26 = new GroupLayout(reportPanel);
        reportPanel.setLayout(layout26);
        layout26.setHorizontalGroup(layout26.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(reportContent, -1, -1, 32767));
        layout26.setVerticalGroup(layout26.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(reportContent, -1, -1, 32767));
        mainTabbedPane.addTab("Report", reportPanel);
        // Both the billing sub-tab pane and its Bills panel route their shown events to
        // swapBillsPanel.
        billingTabs.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onBillsPanelShown(event);
            }
        });
        billsPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onBillsPanelShowing(event);
            }
        });
        // This label stays visible until a CurrentBillsPanel replaces billsContent.
        billsLoadingLabel.setText("Loading ....");
        GroupLayout layout27 = new GroupLayout(billsContent);
        billsContent.setLayout(layout27);
        layout27.setHorizontalGroup(layout27.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout27.createSequentialGroup().addGap(383, 383, 383).addComponent(billsLoadingLabel)
                .addContainerGap(538, 32767)));
        layout27.setVerticalGroup(layout27.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout27.createSequentialGroup().addGap(221, 221, 221).addComponent(billsLoadingLabel)
                .addContainerGap(294, 32767)));
        GroupLayout layout28 = new GroupLayout(billsPanel);
        billsPanel.setLayout(layout28);
        layout28.setHorizontalGroup(layout28.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(billsContent, -1, -1, 32767));
        layout28.setVerticalGroup(layout28.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(billsContent, -1, -1, 32767));
        billingTabs.addTab("Bills", billsPanel);
        // Showing Customer Balances builds a CustomerBalancePanel, subject to the dirty flag.
        balancePanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onBalancePanelShown(event);
            }
        });
        balancesLoadingLabel.setText("Loading ...");
        GroupLayout layout29 = new GroupLayout(balancesContent);
        balancesContent.setLayout(layout29);
        layout29.setHorizontalGroup(layout29.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout29.createSequentialGroup().addGap(460, 460, 460).addComponent(balancesLoadingLabel)
                .addContainerGap(464, 32767)));
        layout29.setVerticalGroup(layout29.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout29.createSequentialGroup().addContainerGap(268, 32767).addComponent(balancesLoadingLabel).addGap(247, 247, 247)));
        GroupLayout layout30 = new GroupLayout(balancePanel);
        balancePanel.setLayout(layout30);
        layout30.setHorizontalGroup(layout30.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(balancesContent, -1, -1, 32767));
        layout30.setVerticalGroup(layout30.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(balancesContent, -1, -1, 32767));
        billingTabs.addTab("Customer Balances", balancePanel);
        // Showing Insurance EClaim builds a BatchClaimPanel, subject to the dirty flag.
        eclaimPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                MainFrame.this.onBatchPanelShown(event);
            }
        });
        GroupLayout layout31 = new GroupLayout(eclaimContent);
        eclaimContent.setLayout(layout31);
        layout31.setHorizontalGroup(layout31.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 987, 32767));
        layout31.setVerticalGroup(layout31.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 530, 32767));
        GroupLayout layout32 = new GroupLayout(eclaimPanel);
        eclaimPanel.setLayout(layout32);
        layout32.setHorizontalGroup(layout32.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(eclaimContent, -1, -1, 32767));
        layout32.setVerticalGroup(layout32.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(eclaimContent, -1, -1, 32767));
        billingTabs.addTab("Insurance EClaim", eclaimPanel);
        mainTabbedPane.addTab("Billing", billingTabs);
        // The whole tabbed pane sits in a scroll pane, so its preferred size of 1070 by 556 can
        // scroll in a smaller window.
        mainScrollPane.setViewportView(mainTabbedPane);
        systemMenu.setText("System");
        // Action events on the System menu itself reach an empty handler; its items do the work.
        systemMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.onNoopAction(event);
            }
        });
        setupCompanyItem.setText("Setup Company");
        setupCompanyItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openCompanySetup(event);
            }
        });
        systemMenu.add(setupCompanyItem);
        systemMenu.add(companySeparator);
        manageCodesItem.setText("Manage CPT & ICD Codes ");
        manageCodesItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openCptCategoryFrame(event);
            }
        });
        systemMenu.add(manageCodesItem);
        loadCodesItem.setText("Load  Codes from File");
        loadCodesItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openCodeLoader(event);
            }
        });
        systemMenu.add(loadCodesItem);
        systemMenu.add(codesSeparator);
        userSetupItem.setText("User Setup");
        userSetupItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openUserPanel(event);
            }
        });
        systemMenu.add(userSetupItem);
        systemMenu.add(userSetupSeparator);
        licenseItem.setText("License");
        licenseItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openLicenseManager(event);
            }
        });
        systemMenu.add(licenseItem);
        systemMenu.add(licenseSeparator);
        backupMenu.setText("Backup and Archive");
        databaseBackupItem.setText("Database Backup");
        databaseBackupItem.setToolTipText("Backup");
        // Backup and restore both open DataBackup; the boolean passed in openDataBackup and
        // openDataRestore picks the mode.
        databaseBackupItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openDataBackup(event);
            }
        });
        backupMenu.add(databaseBackupItem);
        restoreDatabaseItem.setText("Restore Database");
        restoreDatabaseItem.setToolTipText("Backup Restore");
        restoreDatabaseItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openDataRestore(event);
            }
        });
        backupMenu.add(restoreDatabaseItem);
        systemMenu.add(backupMenu);
        systemMenu.add(backupSeparator);
        exitItem.setText("Exit");
        // Exit ends the JVM with status 0.
        exitItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.exitApplication(event);
            }
        });
        systemMenu.add(exitItem);
        mainMenuBar.add(systemMenu);
        optionsMenu.setText("Options");
        globalOptionsItem.setText("Global Options");
        globalOptionsItem.setToolTipText("Calendar, Alerts, Login Options");
        globalOptionsItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openUserPreferences(event);
            }
        });
        optionsMenu.add(globalOptionsItem);
        billingOptionsItem.setText("Billing Options");
        billingOptionsItem.setToolTipText("This charge is for patient that don't show");
        // Billing Options opens the no-show charge dialog from UserOptions.
        billingOptionsItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.openUserAccount(event);
            }
        });
        optionsMenu.add(billingOptionsItem);
        emailOptionsItem.setText("Email Options");
        // Email Options is added disabled and given no listener.
        emailOptionsItem.setEnabled(false);
        optionsMenu.add(emailOptionsItem);
        mainMenuBar.add(optionsMenu);
        aboutMenu.setText("About");
        aboutMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.onNoAction(event);
            }
        });
        aboutItem.setText("About EzMedPro");
        aboutItem.setToolTipText("Medical Practice Solution");
        aboutItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                MainFrame.this.showAboutDialog(event);
            }
        });
        aboutMenu.add(aboutItem);
        mainMenuBar.add(aboutMenu);
        setJMenuBar(mainMenuBar);
        // The top row holds the provider selector, scheduler button, patient name and DOB, and
        // account number; mainScrollPane fills everything below.
        GroupLayout layout33 = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout33);
        layout33.setHorizontalGroup(layout33.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout33.createSequentialGroup().addContainerGap().addComponent(providerSelectLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(providerSelectCombo, -2, 182, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(appointmentSchedulerButton, -2, 177, -2).addGap(99, 99, 99)
                .addGroup(layout33.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(customerDobLabel).addComponent(customerNameLabel))
                .addGap(108, 108, 108).addComponent(accountNumberLabel).addGap(25, 25, 25).addComponent(accountNumberValueLabel, -2, 74, -2))
                .addComponent(mainScrollPane, -1, 1073, 32767));
        layout33.setVerticalGroup(layout33.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout33.createSequentialGroup()
                .addGroup(layout33.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout33.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(providerSelectLabel)
                .addComponent(providerSelectCombo, -2, -1, -2).addComponent(appointmentSchedulerButton, -2, 35, -2))
                .addGroup(layout33.createSequentialGroup().addComponent(customerNameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(customerDobLabel))
                .addGroup(layout33.createSequentialGroup().addContainerGap()
                .addGroup(layout33.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(accountNumberLabel)
                .addComponent(accountNumberValueLabel, -2, 10, -2)))).addGap(12, 12, 12).addComponent(mainScrollPane, -1, 567, 32767)));
        // pack() sets the frame size that the constructor then uses to center the window.
        pack();
    }

	/**
	 * Opens a fixed web page in the default browser; setup and unsupported-system errors are only
	 * printed to standard error.
	 */
	private void openWebsite(ActionEvent e) {
		try {
			new BrowserLauncher().openURLinBrowser("http://www.vendor.example");
		} catch (BrowserLaunchingInitializingException ex) {
			ex.printStackTrace();
		} catch (UnsupportedOperatingSystemException ex) {
			ex.printStackTrace();
		}
	}

	private void onAncestorChanged(AncestorEvent e) {
	}

	/**
	 * DataBackup in backup mode, with this frame passed to it.
	 */
	private void openDataBackup(ActionEvent e) {
		new DataBackup(this, true);
	}

	/**
	 * DataBackup in restore mode.
	 */
	private void openDataRestore(ActionEvent e) {
		new DataBackup(this, false);
	}

	private void onNoopClick(ActionEvent e) {
	}

	/**
	 * Creating the CodeLoaderPanel is all this handler does; the panel receives this frame.
	 */
	private void openCodeLoader(ActionEvent e) {
		new CodeLoaderPanel(this);
	}

	/**
	 * Warns about licence expiry each time the frame is shown. Nothing happens without a licence
	 * type or expiry date; a trial licence warns on every showing whatever the remaining time, and
	 * any other type warns only when fewer than 31 days remain.
	 */
	private void checkLicenseExpiry(ComponentEvent e) {
		LicenseManager mgr = LicenseManager.getInstance();
		String licType = mgr.getLicenseType();
		Date expiryDate = mgr.getExpiryDate();
		if (licType == null || expiryDate == null) {
			return;
		}
		Date today = new Date();
		// Whole days are the millisecond difference divided by 86,400,000, truncated toward zero:
		// 10.5 days ahead gives 10, 12 hours past gives 0 and 2 days past gives -2, which is still
		// below 31 and so still warns.
		long days = (expiryDate.getTime() - today.getTime()) / (3600 * 24 * 1000);

		// The type comparison ignores case, so "trial" and "Trial" are both treated as a trial
		// licence.
		if (licType.equalsIgnoreCase("TRIAL")) {
			CommonUtil.confirmDialog(this,
					CommonUtil.errorHtml("You are using TRIAL license<br/>Your license will expire in " + days + " days <br/>" +
							"Go http://www.vendor.example to purchase a permanent license"), "WARNING");

		} else if (days < 31) {
			CommonUtil.confirmDialog(this,
					CommonUtil.errorHtml("Your license will expire in " + days + " days<br/>" +
							"Go http://www.vendor.example to renew your license"), "WARNING");

		}
	}

	/**
	 * Centers the about dialog on the main frame before showing it.
	 */
	private void showAboutDialog(ActionEvent e) {
		aboutDialog.setLocationRelativeTo(this);
		aboutDialog.setVisible(true);

	}

	/**
	 * Disposing releases the dialog; showAboutDialog can show it again later.
	 */
	private void closeAboutDialog(ActionEvent e) {
		aboutDialog.dispose();
	}

	private void onEmptyAction(ActionEvent e) {

	}

	/**
	 * Disposing hides the dialog, which also fires closeGroupDialogOnHide.
	 */
	private void closeGroupDialog(ActionEvent e) {
		newGroupDialog.dispose();
	}

	/**
	 * Creates a new group from the typed name. buildGroupBean with row -1 starts a fresh GroupBean
	 * and also copies in every patient currently listed in groupCustomerList; a name that already
	 * exists in the database is refused, and on success the groups table is reloaded.
	 */
	private void saveGroup(ActionEvent e) {
		try {
			GroupBean bean = buildGroupBean(-1, newGroupNameField);
			// buildGroupBean has already shown the empty-name message and returned null, so this
			// check returns before the bean is used.
			if (newGroupNameField == null || newGroupNameField.getText().isEmpty()) {
				return;
			}
			GroupDao dao = new GroupDao();
			// An id of 0 is treated as a group not yet stored, which is when a duplicate name has
			// to be checked; findGroupsByName returning any match stops the save.
			if (bean.getId() == 0) {
				List<GroupBean> list = dao.findGroupsByName(bean.getGroupName());
				if (list.size() > 0) {
					JOptionPane.showConfirmDialog(newGroupDialog, "The Group Already Exist", "Error", JOptionPane.DEFAULT_OPTION);
					return;
				}
			}
			dao.saveGroup(bean);
			reloadGroups();
			// The confirmation is shown over the new-group dialog, which stays open for another
			// name.
			CommonUtil.confirmDialog(newGroupDialog, "Successul Operation", "INFO");
		} catch (Exception exception) {
			exception.printStackTrace();
			JOptionPane.showConfirmDialog(newGroupDialog, exception.getMessage(), "Error", JOptionPane.DEFAULT_OPTION);

		}
	}

	/**
	 * Runs on every hide of the new-group dialog, including after its own Close button.
	 */
	private void closeGroupDialogOnHide(ComponentEvent e) {
		newGroupDialog.dispose();
	}

	/**
	 * Reached when the billing sub-tab pane is shown.
	 */
	private void onBillsPanelShown(ComponentEvent e) {
		swapBillsPanel();
	}

	/**
	 * Puts a new CurrentBillsPanel into the Bills tab so its data is read fresh. dirty is one
	 * static flag shared with the balance, claim and payment handlers: the first of these events
	 * after start-up only sets it and leaves the current panel in place, and every later event
	 * rebuilds.
	 */
	private void swapBillsPanel() {
		if (!dirty) {
			dirty = true;
			return;
		}
		CurrentBillsPanel newBillsPanel = new CurrentBillsPanel();
		GroupLayout jLayout = (GroupLayout) billsPanel.getLayout();
		// billsComponent is null until the first swap, because its initializer ran before
		// initComponents created billsContent; the initial panel is then the component to replace.
		if (billsComponent == null) {
			billsComponent = billsContent;
		}
		jLayout.replace(billsComponent, newBillsPanel);
		// Remembering the new panel lets the next swap name it as the component GroupLayout must
		// replace.
		billsComponent = newBillsPanel;

	}

	/**
	 * Shows prescriptions in the clinical area. With no visit selected the user is asked whether
	 * to view all of the patient's prescriptions, and any answer other than 0 cancels; with a
	 * selection the visit at the same index in clinicalNotes is used.
	 */
	private void openMeds(ActionEvent e) {
		JPanel newPanel = null;
		MedsPanel panel = null;
		ClinicalNotesBean bean = null;
		GroupLayout layout = (GroupLayout) sessionsContainer.getLayout();
		int row = sessionsTable.getSelectedRow();

		if (row == -1) {
			int choice = CommonUtil.yesNoDialog(sessionsPanel, "No Session was Selected " +
					"\nDo you want to view All the prescriptions for this patient", "MEDS");

			if (choice != 0) {
				return;
			}
			panel = new MedsPanel(currentCustomer);

		} else {
			// The table row number indexes clinicalNotes because loadClinicalNotes builds the rows
			// in list order.
			bean = clinicalNotes.get(row);
			panel = new MedsPanel(bean, currentCustomer);
		}
		// The MedsPanel takes the place of whatever currentPanel names, and currentPanel is
		// updated so later swaps find it.
		layout.replace(currentPanel, panel);
		currentPanel = panel;
	}

	/**
	 * Moves back one page: offset is decremented, Next is re-enabled because a later page exists,
	 * the page is reloaded, and Back is disabled once offset drops below 1, so going from 1 to 0
	 * disables it.
	 */
	private void previousPage(ActionEvent e) {
		offset--;
		nextButton.setEnabled(true);
		loadClinicalNotes();
		if (offset < 1) {
			backButton.setEnabled(false);
		}

	}

	/**
	 * Moves forward one page and re-enables Back. Next is disabled when the new page holds fewer
	 * than pageSize rows; for example 10 rows disables it, while a full page of 25 leaves it
	 * enabled because the code cannot tell whether more rows follow.
	 */
	private void nextPage(ActionEvent e) {
		offset++;
		backButton.setEnabled(true);
		loadClinicalNotes();
		if (clinicalNotes.size() < pageSize) {
			nextButton.setEnabled(false);
		}

	}

	/**
	 * Reached when the Bills panel itself is shown; it uses the same swap, with the same dirty
	 * gate, as onBillsPanelShown.
	 */
	private void onBillsPanelShowing(ComponentEvent e) {
		swapBillsPanel();
	}

	/**
	 * Puts a new BatchClaimPanel into the Insurance EClaim tab, after the shared dirty gate
	 * described at swapBillsPanel.
	 */
	private void onBatchPanelShown(ComponentEvent e) {
		if (!dirty) {
			dirty = true;
			return;
		}
		BatchClaimPanel claimPanel = new BatchClaimPanel(this);
		GroupLayout jLayout = (GroupLayout) eclaimPanel.getLayout();
		// The alertsTab field holds this tab's content; it is null until the first swap, so the
		// initial eclaimContent is the component to replace.
		if (alertsTab == null) {
			alertsTab = eclaimContent;
		}


		jLayout.replace(alertsTab, claimPanel);
		alertsTab = claimPanel;


	}

	/**
	 * Reached when the Customer Balances tab is shown.
	 */
	private void onBalancePanelShown(ComponentEvent e) {
		swapBalancePanel();
	}

	/**
	 * Puts a new CustomerBalancePanel into the Customer Balances tab after the shared dirty gate;
	 * a null balanceComponent means balancesContent is still shown.
	 */
	private void swapBalancePanel() {
		if (!dirty) {
			dirty = true;
			return;
		}
		CustomerBalancePanel cPanel = new CustomerBalancePanel(this);
		GroupLayout jLayout = (GroupLayout) balancePanel.getLayout();
		if (balanceComponent == null) {
			balanceComponent = balancesContent;
		}
		jLayout.replace(balanceComponent, cPanel);
		balanceComponent = cPanel;
	}

	/**
	 * Puts a PaymentHxPanel for the patient current at that moment into the Patient Payments tab,
	 * after the shared dirty gate. The insuranceTab field tracks this tab's content and starts
	 * null, so the first swap replaces patientPaymentsContent.
	 */
	private void onPaymentPanelShown(ComponentEvent e) {
		if (!dirty) {
			dirty = true;
			return;
		}
		PaymentHxPanel paymentPanel = new PaymentHxPanel(currentCustomer, this);
		GroupLayout jLayout = (GroupLayout) patientPaymentsTab.getLayout();
		if (insuranceTab == null) {
			insuranceTab = patientPaymentsContent;
		}
		jLayout.replace(insuranceTab, paymentPanel);
		insuranceTab = paymentPanel;
	}

	/**
	 * Builds a PDF of the listed clinical notes with VisitPdfWriter in its non-detailed mode and
	 * shows it in a PDFDisplayer. Only the page of notes currently in clinicalNotes is printed;
	 * with no notes a message is shown instead.
	 */
	private void printNotes(ActionEvent e) {
		if (clinicalNotes == null || clinicalNotes.isEmpty()) {
			CommonUtil.confirmDialog(this, "This Patient has not been seen yet", "No Data");
			return;
		}
		VisitPdfWriter writer = new VisitPdfWriter(currentCustomer, clinicalNotes, false);
		writer.generate();
		PDFDisplayer t = new PDFDisplayer(true);
		URL url = PrintImage.class.getResource("/icon.gif");
		t.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
		// HIDE_ON_CLOSE keeps the viewer's close button from ending the application, unlike the
		// main frame's EXIT_ON_CLOSE.
		t.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		t.display(writer.getPdfPath());
	}

	/**
	 * Same as printNotes except that VisitPdfWriter is created with true, the detailed form used
	 * by Print Intake.
	 */
	private void printNotesDetailed(ActionEvent e) {
		if (clinicalNotes == null || clinicalNotes.isEmpty()) {
			CommonUtil.confirmDialog(this, "This Patient has not been seen yet", "No Data");
			return;
		}

		VisitPdfWriter writer = new VisitPdfWriter(currentCustomer, clinicalNotes, true);
		writer.generate();
		PDFDisplayer t = new PDFDisplayer(true);
		URL url = PrintImage.class.getResource("/icon.gif");
		t.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
		t.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		t.display(writer.getPdfPath());

	}

	/**
	 * Makes email required while reminders are wanted. A ticked box with no verifier on emailField
	 * gets a RequiredFieldVerifier; any other state, including a ticked box whose field already
	 * has one, clears and removes the verifier.
	 */
	private void onVerifyToggled(ItemEvent e) {
		if (emailReminderBox.isSelected() && emailField.getInputVerifier() == null) {
			emailField.setInputVerifier(new RequiredFieldVerifier());
		} else {
			CommonUtil.clearVerifier(emailField.getInputVerifier());
			emailField.setInputVerifier(null);
		}

		// Keeps the email field reachable by focus after the verifier change.
		emailField.setFocusable(true);

	}

	private void openUserPanel(ActionEvent e) {
		new UserPanel(this);
	}

	private void onNoop(ActionEvent e) {
	}

	/**
	 * Shows the header labels when the patient tabs appear; setCustomerLabelsVisible keeps them
	 * hidden while no patient is current.
	 */
	private void onCustomerShown(ComponentEvent e) {
		setCustomerLabelsVisible(true);
	}

	/**
	 * Opens a LabFrame centered on the main frame. With no visit selected the user is asked
	 * whether to view all listed visits' labs, and any answer other than 0 cancels; with a
	 * selection the visit at the same index in clinicalNotes is used.
	 */
	private void openLabs(ActionEvent e) {
		ArrayList<String> labs = null;

		ClinicalNotesBean bean = null;

		int row = sessionsTable.getSelectedRow();
		LabFrame frame = null;
		if (row == -1) {
			int choice = -1;
			choice = CommonUtil.yesNoDialog(sessionsPanel, "No Session was Selected " +
					"\nDo you want to view All the Labs for this patient", "LABS");
			if (choice != 0) {

				return;
			}
			labs = null;
			frame = new LabFrame(clinicalNotes, false);
		} else {
			bean = clinicalNotes.get(row);
			frame = new LabFrame(bean, false);

		}

		frame.setLocationRelativeTo(this);
		frame.setVisible(true);
	}

	private void onNoopAction(ActionEvent e) {
	}

	/**
	 * Opens a new TableEditor on the alert table; the editor started in the constructor is a
	 * separate instance.
	 */
	private void openTableEditor(ActionEvent e) {

		new TableEditor(this, alertTable).open();

	}

	/**
	 * Removes the selected alerts and redraws the table. Row numbers are list indices because
	 * refreshAlerts builds rows in alerts order; with five alerts and rows 1 and 3 selected, index
	 * 3 goes first, then 1, leaving the alerts that were at 0, 2 and 4.
	 */
	private void removeSelectedAlerts(ActionEvent e) {
		int[] rows = alertTable.getSelectedRows();
		// Highest index first, so earlier removals do not shift later ones
		for (int i = rows.length - 1; i >= 0; i--) {
			// rows[i] is an int, so List.remove(int) removes by position rather than by object.
			alerts.remove(rows[i]);
		}
		refreshAlerts();
	}

	/**
	 * Opens the patient search in clinical mode, centered on the frame.
	 */
	private void showSearchDialog(ActionEvent e) {
		clinicalFlag = true;
		patientSearchDialog.setLocationRelativeTo(this);
		patientSearchDialog.setVisible(true);
	}

	/**
	 * Puts an InitialSessionPanel into the clinical area unless a LifeStatusPanel is already
	 * shown, and disables View Visit while the visit table is not displayed.
	 */
	private void openInitialSession(ActionEvent e) {

		if (!(currentPanel instanceof LifeStatusPanel)) {
			InitialSessionPanel panel = new InitialSessionPanel(this);
			((GroupLayout) sessionsContainer.getLayout()).replace(
					currentPanel, panel);
			currentPanel = panel;
			viewVisitButton.setEnabled(false);
		}
	}

	/**
	 * Runs when the patient tabs are hidden, for example when another main tab is chosen. Unsaved
	 * edits produce a warning and reselect the details tab; the header labels are hidden either
	 * way.
	 */
	private void onCustomerPanelHidden(ComponentEvent e) {

		System.out.println("Cust Panel hidden");

		if (sessionOpen) {
			CommonUtil
					.confirmDialog(this, "The Patient was not saved", "DATA NOT SAVED");
			patientTabs.setSelectedComponent(detailsTab);
		}
		setCustomerLabelsVisible(false);


	}

	/**
	 * Searches with the four lookup fields and shows the matches in customerList.
	 */
	private void searchCustomers(ActionEvent e) {
		Vector managedList = findCustomers(lookupFirstNameField.getText(),
				lookupLastNameField.getText(), lookupSsnField.getText(), lookupAccountField.getText());
		CustomerListItem listItem = new CustomerListItem(managedList);
		customerList.setModel(listItem);

	}

	/**
	 * Makes the patient selected in the lookup list current and fills the form; the search dialog
	 * is also set back to clinical mode.
	 */
	private void selectCustomer(ActionEvent e) {
		clinicalFlag = true;
		// Elements of the lookup model are CustomerListItem entries built by findCustomers, hence
		// the cast.
		CustomerListItem listItem = (CustomerListItem) customerList.getSelectedValue();
		if (listItem == null) {
			JOptionPane.showConfirmDialog(this, "No Customer is selected", "OK", JOptionPane.DEFAULT_OPTION);
			return;
		}
		currentCustomer = listItem.getCustomer();
		loadCustomer();
	}

	/**
	 * Groups are reloaded before the dialog opens so the table matches the database.
	 */
	private void openPatientDialog(ActionEvent e) {

		reloadGroups();
		groupsDialog.setLocationRelativeTo(this);
		groupsDialog.setVisible(true);


	}

	/**
	 * Starts a new, unsaved patient: a fresh CustomerBean becomes current and the form is filled
	 * from its getters, email and home phone are blanked directly, the header labels are cleared
	 * and the guardian button is recalculated from the date picker. Nothing is stored until Save.
	 */
	private void newCustomer(ActionEvent e) {
		patientDetailsPanel.repaint();

		currentCustomer = new CustomerBean();
		firstNameField.setText(currentCustomer.getFirstName());
		lastNameField.setText(currentCustomer.getLastName());
		streetField.setText(currentCustomer.getAddress());
		cityField.setText(currentCustomer.getCity());
		zipField.setText(currentCustomer.getZipCode());
		stateField.setText(currentCustomer.getState());
		cellField.setText(currentCustomer.getCell());
		dobPicker.setDate(currentCustomer.getDob());
		maleRadio.setSelected(false);
		femaleRadio.setSelected(false);
		faxField.setText(currentCustomer.getFax());
		emailField.setText(null);
		middleInitialField.setText(currentCustomer.getMiddleInitial());
		referringNpiField.setText(currentCustomer.getReferringNpi());
		referringProviderField.setText(currentCustomer.getReferringProvider());
		ssnField.setText(currentCustomer.getSsn());
		clearCustomerLabels();
		updateMinorAlert();
		homePhoneField.setText(null);



	}

	/**
	 * Blanks the header labels, including the "Account #:" caption text.
	 */
	void clearCustomerLabels() {
		customerNameLabel.setText(null);
		customerDobLabel.setText(null);
		accountNumberValueLabel.setText(null);
		accountNumberLabel.setText(null);
	}

	/**
	 * Writes the current patient into the header and makes it visible; currentCustomer must not be
	 * null. The DOB is formatted MM/dd/yyyy, so 7 March 1990 shows as 03/07/1990; with no DOB the
	 * label keeps its earlier text.
	 */
	public void refreshCustomerLabels() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

		if (currentCustomer.getDob() != null) {
			String d = sdf.format(currentCustomer.getDob());

			customerDobLabel.setText(d);
		}
		customerNameLabel.setText(currentCustomer.getFirstName() + " " + currentCustomer.getLastName());
		accountNumberValueLabel.setText(String.valueOf(currentCustomer.getId()));
		setCustomerLabelsVisible(true);
	}

	/**
	 * With no current patient all four labels are hidden whatever the argument; otherwise their
	 * visibility follows it.
	 */
	void setCustomerLabelsVisible(boolean flag) {
		if (currentCustomer == null) {
			customerDobLabel.setVisible(false);
			customerNameLabel.setVisible(false);
			accountNumberValueLabel.setVisible(false);
			accountNumberLabel.setVisible(false);
			return;
		}
		customerDobLabel.setVisible(flag);
		customerNameLabel.setVisible(flag);
		accountNumberValueLabel.setVisible(flag);
		accountNumberLabel.setVisible(flag);
	}

	/**
	 * Marks the form as edited, which makes leaving the details tab show the unsaved warning until
	 * a save succeeds.
	 */
	private void onKeyPressed(KeyEvent e) {
		System.out.println("Key Pressed");
		sessionOpen = true;

	}

	/**
	 * Copies the form into the current patient in memory, creating an empty patient first if
	 * needed, and opens the Conscent dialog with that bean. The no-argument saveCustomer does not
	 * write to the database.
	 */
	private void openConsent(ActionEvent e) {
		if (currentCustomer == null) {
			currentCustomer = new CustomerBean();
		}
		saveCustomer();
		Conscent conscentDialog = new Conscent(currentCustomer);
		conscentDialog.setVisible(true);
	}

	/**
	 * Copies the form into the current patient in memory, as openConsent does, and opens the
	 * PatientInsurance dialog with that bean.
	 */
	private void openPatientInsurance(ActionEvent e) {
		if (currentCustomer == null) {
			currentCustomer = new CustomerBean();
		}
		saveCustomer();
		PatientInsurance insuranceDialog = new PatientInsurance(currentCustomer);
		insuranceDialog.setVisible(true);
	}

	/**
	 * Persists the patient. The provider check runs first, then the field verifiers, then the form
	 * is copied into the bean and InitialSessionSaver.save stores it; only after that does
	 * sessionOpen go back to false. Any exception is reported and leaves sessionOpen as it was.
	 */
	private void saveCustomer(ActionEvent e) {

		try {
			ProviderComboModel model = (ProviderComboModel) patientProviderCombo.getSelectedItem();
			// A provider entry without a stored id counts as no provider, so the patient cannot be
			// saved against it.
			if (model == null || model.getProvider() == null || model.getProvider().getId() == null) {
				JOptionPane
						.showConfirmDialog(this, "Patient provider is not set", "Error", JOptionPane.DEFAULT_OPTION);
				return;
			}
			// validateCustomerFields stops at the first failing field, so the user sees one
			// problem at a time.
			if (!validateCustomerFields()) {
				return;
			}
			saveCustomer();
			InitialSessionSaver saver = new InitialSessionSaver();
			saver.save(currentCustomer);
			sessionOpen = false;
			JOptionPane.showConfirmDialog(this, "Succesful Operation", "Success",
					JOptionPane.DEFAULT_OPTION);
		} catch (Exception exception) {
			JOptionPane.showConfirmDialog(this, exception.getMessage(), "Error", JOptionPane.DEFAULT_OPTION);
			exception.printStackTrace();
		}

	}

	/**
	 * Deletes the current patient through InitialSessionSaver, then clears the form verifiers,
	 * resets the form and re-runs the lookup so the deleted patient leaves the result list.
	 * currentCustomer is set to null last because newCustomer assigns a fresh bean.
	 */
	private void deleteCustomer(ActionEvent e) {
		InitialSessionSaver saver = new InitialSessionSaver();
		saver.delete(currentCustomer);
		verifyCustomerFields();
		newCustomer(e);
		searchCustomers(e);
		currentCustomer = null;
	}

	/**
	 * Opens the emergency contact dialog for the current patient, creating an empty patient first
	 * if none is chosen, with fields filled from any existing contact.
	 */
	private void openGroupDialog(ActionEvent e) {


		if (currentCustomer == null) {
			currentCustomer = new CustomerBean();
		}
		fillEmergencyContact();
		emergencyContactDialog.setLocationRelativeTo(this);
		emergencyContactDialog.setVisible(true);
	}

	/**
	 * Runs when the details tab is hidden; unlike onCustomerPanelHidden it leaves the header
	 * labels alone.
	 */
	private void onCustomerPanelHiddenUnsaved(ComponentEvent e) {
		System.out.println("Cust Panel hidden");
		if (sessionOpen) {
			CommonUtil
					.confirmDialog(this, "The Patient was not saved", "DATA NOT SAVED");
			patientTabs.setSelectedComponent(detailsTab);
		}
	}

	/**
	 * Shows a new ClinicalSession unless one is already displayed. A pending appointment from
	 * showClinicalSession is passed in and then cleared so it is used once, and View Visit is
	 * disabled while the visit table is not shown.
	 */
	private void openClinicalSession(ActionEvent e) {
		if (!(currentPanel instanceof ClinicalSession)) {
			ClinicalSession session = null;
			if (pendingSession != null) {
				session = new ClinicalSession(this, pendingSession);
				pendingSession = null;
			} else {
				session = new ClinicalSession(this);
			}

			GroupLayout cLayout = (GroupLayout) sessionsContainer.getLayout();
			cLayout.replace(currentPanel, session);
			this.currentPanel = session;
			viewVisitButton.setEnabled(false);

		}
	}

	/**
	 * Shows the intake notes component unless an InitialProblem panel is already displayed, and
	 * disables View Visit.
	 */
	private void openInitialProblem(ActionEvent e) {
		if (!(currentPanel instanceof InitialProblem)) {
			JComponent panel = buildNotesComponent();
			((GroupLayout) sessionsContainer.getLayout()).replace(currentPanel, panel);
			currentPanel = panel;
			viewVisitButton.setEnabled(false);

		}

	}

	/**
	 * Picks the notes panel for the patient's first visit. findNotes at position 0 with size 1
	 * returns that visit, and get(0) needs at least one to exist. The provider on those notes is
	 * used if ProviderSpecialty finds one, otherwise the patient's provider; psychiatric providers
	 * get InitialProblem, all others get SoapNotes.
	 */
	private JComponent buildNotesComponent() {
		JPanel panel = null;
		ClinicalNotesBean firstSession = new ClinicalNotesDao().findNotes(currentCustomer, 0, 1).get(0);
		ProviderBean provider = ProviderSpecialty.findNotesProvider(firstSession);
		if (provider == null) {
			provider = currentCustomer.getProviderBean();
		}
		ProviderSpecialty providerSpecialty = new ProviderSpecialty();
		if (providerSpecialty.isPsychiatric(provider)) {
			panel = new InitialProblem(this, firstSession);
		} else if (providerSpecialty.isPhysician(provider)) {
			panel = new SoapNotes(this, null, firstSession);
		} else {
			//The provider is not specialized for the moment we default to SoapNotes
			panel = new SoapNotes(this, null, firstSession);
		}
		return panel;
	}

	/**
	 * Returns the clinical area to the visit table, re-enables View Visit and reloads the page at
	 * the current offset so changes made in the other panel show up.
	 */
	private void returnToMainPanel(ActionEvent e) {

		viewVisitButton.setEnabled(true);
		if (currentPanel != sessionsPanel) {
			((GroupLayout) sessionsContainer.getLayout()).replace(
					currentPanel, sessionsPanel);
			currentPanel = sessionsPanel;

		}
		loadClinicalNotes();
	}



    /**
     * Opens the visit selected in the table in a ClinicalSession; without a selection a message
     * asks the user to choose one.
     */
    private void viewSession(ActionEvent evt) {
        int selectedRow = sessionsTable.getSelectedRow();
        if (selectedRow == -1) {
            CommonUtil.confirmDialog(sessionsPanel,
                    "No Session was Selected \n"
                    + "Select a Session and click View Session", "Session Editing");
            return;
        }
        ClinicalNotesBean theSelectedClinicalNotesBean = clinicalNotes.get(selectedRow);
        ClinicalSession clinicalSession = new ClinicalSession(this, theSelectedClinicalNotesBean);
        GroupLayout groupLayout = (GroupLayout) sessionsContainer.getLayout();
        groupLayout.replace(currentPanel, clinicalSession);
        currentPanel = clinicalSession;
        viewVisitButton.setEnabled(false);
    }

    /**
     * Prints a claim for the selected visit. The patient is reloaded by id so its insurance list
     * is current, which also replaces the in-memory bean with the stored copy; with no insurance,
     * or no selected visit, a message is shown instead. ClaimBuilder turns the visit's notes into
     * a Claim that PrintImage prints.
     */
    private void printSession(ActionEvent evt) {
        sessionsTable.getSelectedRows();

        currentCustomer=new InitialSessionSaver().findCustomer(currentCustomer.getId());
        if(currentCustomer.getPatientInsuranceBeans().isEmpty()){
            CommonUtil.confirmDialog(this, "The Patient does not have an Insurance", "No Insurance");
            return;
        }
        int selectedRow = sessionsTable.getSelectedRow();
        if (selectedRow == -1) {
            CommonUtil.confirmDialog(sessionsPanel,
                    "No Session was Selected \n"
                    + "Select a Session and click View Session", "Session Editing");
            return;
        }
        ClinicalNotesBean theSelectedClinicalNotesBean = clinicalNotes.get(selectedRow);
        ClaimBuilder claimBuilder = new ClaimBuilder();
        Claim claim = claimBuilder.buildClaim(theSelectedClinicalNotesBean);
        new PrintImage(claim);

    }

    /**
     * Runs each time Clinical Info is shown.
     */
    private void onSessionPanelVisible(ComponentEvent evt) {
        System.out.println("Session Panel Visible");
        refreshCustomer();
    }

    /**
     * Prepares the clinical area when its tab is shown. Without a patient the search dialog opens
     * in clinical mode, otherwise the visit page is reloaded. The panel goes back to the visit
     * table unless flag is set; showClinicalSession sets flag so this first showing keeps its
     * ClinicalSession, and the flag is cleared so later showings reset again.
     */
    public void refreshCustomer() {
        if (currentCustomer == null) {
            clinicalFlag = true;
            patientSearchDialog.setLocationRelativeTo(this);
            // The search dialog is modeless, so setVisible returns at once and the panel handling
            // below still runs.
            patientSearchDialog.setVisible(true);
        } else {
            loadClinicalNotes();
        }
        // On the first showing currentPanel is still null, while sessionsPanel is the container's
        // child, so it is recorded before setCurrentPanel compares against it.
        if (this.currentPanel == null) {
            this.currentPanel = sessionsPanel;
        }
        if (!flag) {
            this.setCurrentPanel(sessionsPanel);
        } else {
            flag = false;
        }
    }

    /**
     * Builds a new BillingPanel for the current patient and puts it into the Patient Bills tab;
     * billingComponent is null until the first call, so patientBillsContent is replaced then.
     */
    private void showBilling() {
        BillingPanel b = new BillingPanel(this, currentCustomer, false);
        GroupLayout groupLayout1 = (GroupLayout) patientBillsTab.getLayout();
        if (billingComponent == null) {
            billingComponent = patientBillsContent;
        }
        groupLayout1.replace(billingComponent, b);
        billingComponent = b;
    }

    private void onBillingShown(ComponentEvent evt) {
        showBilling();
    }

    /**
     * Installs a ReportPanel only the first time: reportComponent starts null, which fails the
     * instanceof test, and afterwards holds the installed panel. The initial reportContent is the
     * component replaced, which is correct only for that first installation.
     */
    private void onReportShown(ComponentEvent evt) {
        ReportPanel rp = new ReportPanel();
        if (!(this.reportComponent instanceof ReportPanel)) {
            GroupLayout groupLayout1 = (GroupLayout) reportPanel.getLayout();
            groupLayout1.replace(reportContent, rp);
            reportComponent = rp;
        }
    }

    /**
     * Opens the global options dialog from UserOptions.
     */
    private void openUserPreferences(ActionEvent evt) {
        UserOptions uo = new UserOptions();
        uo.showOptions();
    }

    /**
     * Copies the selected practice's address, city, ZIP, state, phone and fax into the provider
     * fields while sameAddressBox is ticked. Unticking leaves the copied values in place, and with
     * no practice selected nothing changes.
     */
    private void onCompanyChanged(ItemEvent evt) {
        System.out.println("Item State Clicked");
        if (this.sameAddressBox.isSelected()) {
            System.out.println("Item State Changed");
        }
        CompanyComboModel m = (CompanyComboModel) practiceCombo.getSelectedItem();
        if (m == null) {
            return;
        }
        if (this.sameAddressBox.isSelected()) {
            providerStreetField.setText(m.getCompany().getAddress());
            providerCityField.setText(m.getCompany().getCity());
            providerZipField.setText(m.getCompany().getZipCode());
            providerStateField.setText(m.getCompany().getState());
            providerPhoneField.setText(m.getCompany().getCompanyPhone());
            providerFaxField.setText(m.getCompany().getFax());
        }

    }

    private void exitApplication(ActionEvent evt) {
        System.exit(0);
    }

    /**
     * Clears the state of each provider field's verifier through CommonUtil.clearVerifier before
     * disposing the dialog, so reopening it does not carry over validation from this session.
     */
    private void closeCompanyDialog(ActionEvent evt) {
        CommonUtil.clearVerifier(providerStreetField.getInputVerifier());
        CommonUtil.clearVerifier(providerCityField.getInputVerifier());
        CommonUtil.clearVerifier(providerStateField.getInputVerifier());
        CommonUtil.clearVerifier(providerZipField.getInputVerifier());
        CommonUtil.clearVerifier(providerFirstNameField.getInputVerifier());
        CommonUtil.clearVerifier(providerLastNameField.getInputVerifier());
        CommonUtil.clearVerifier(providerSsnField.getInputVerifier());
        CommonUtil.clearVerifier(providerPhoneField.getInputVerifier());
        CommonUtil.clearVerifier(providerFaxField.getInputVerifier());
        CommonUtil.clearVerifier(specialityList.getInputVerifier());

        providerDialog.dispose();
    }

    /**
     * Opens the no-show charge dialog from UserOptions.
     */
    private void openUserAccount(ActionEvent evt) {
        UserOptions user = new UserOptions();
        user.showNoShowDialog();
    }

    /**
     * Opens the licence management window with this frame passed to it.
     */
    private void openLicenseManager(ActionEvent evt) {
        new LicenseMgmt(this);
    }

    /**
     * Centers the new-group dialog on the groups dialog and shows it.
     */
    private void showReportDialog(ActionEvent evt) {
        newGroupDialog.setLocationRelativeTo(groupsDialog);
        newGroupDialog.setVisible(true);
    }

    private void onGroupKeyReleased(KeyEvent evt) {
        loadSelectedGroup();
    }

    private void onGroupClicked(MouseEvent evt) {
        loadSelectedGroup();
    }

    /**
     * Loads the selected group into the form. The row number indexes groups because reloadGroups
     * builds rows in that order; each membership becomes a CustomerListItem, and all of them are
     * wrapped in a new list model for groupCustomerList.
     */
    private void loadSelectedGroup() {
        int selectedRow = groupTable.getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        GroupBean bean = groups.get(selectedRow);
        groupNameField.setText(bean.getGroupName());
        Vector v = new Vector();
        for (CustomerGroup c : (Collection<CustomerGroup>) bean.getCustomerGroups()) {
            v.add(new CustomerListItem(c.getCustomerBean()));
        }
        groupCustomerList.setModel(new CustomerListItem(v));
    }


    private void closeGroupsDialog(ActionEvent evt) {
        groupsDialog.dispose();
    }

    /**
     * Saves the name and current member list of the selected group; without a selected row a
     * message is shown. buildGroupBean rebuilds the whole membership set from the list, and the
     * table is reloaded after the save.
     */
    private void insertGroup(ActionEvent evt) {
        int selectedRow = groupTable.getSelectedRow();
        if (selectedRow < 0) {
            CommonUtil.confirmDialog(groupsDialog, "Select a Group from List and\nClick Save button", "Error");
            return;
        }
       try{
        GroupBean bean = buildGroupBean(selectedRow, groupNameField);
        
        GroupDao groupDao = new GroupDao();
        groupDao.saveGroup(bean);
        
        reloadGroups();
       } catch(EmedException ex){
           ex.printStackTrace();
           JOptionPane.showConfirmDialog(groupsDialog, ex.getMessage(), "Error", JOptionPane.DEFAULT_OPTION);
       }
    }

    /**
     * Deletes the selected group through GroupDao and reloads the table; GroupDao errors are
     * reported in a dialog.
     */
    private void deleteGroupButtonActionPerformed(ActionEvent evt) {
        int selectedRow = groupTable.getSelectedRow();
        if (selectedRow < 0) {
            CommonUtil.confirmDialog(groupsDialog, "Select a Group from List and\nClick Delete button", "Error");
            return;
        }
        try {
            new GroupDao().deleteGroup(groups.get(selectedRow));
            reloadGroups();
        } catch (EmedException ex) {
            ex.printStackTrace();
            JOptionPane.showConfirmDialog(groupsDialog, ex.getMessage(), "Error", JOptionPane.DEFAULT_OPTION);
        }
    }

    /**
     * Builds the GroupBean to save. An empty name shows a message and returns null. A negative row
     * means a new bean; otherwise the cached bean at that row is changed in place. Its memberships
     * are replaced by a new set with one CustomerGroup per patient in groupCustomerList.
     */
    private GroupBean buildGroupBean(int selectedRow, JTextField nameField) {
        GroupBean bean = null;
        Collection<CustomerGroup> customerGroups = new HashSet();

        if (nameField.getText().isEmpty()) {
            CommonUtil.confirmDialog(groupsDialog, "The Group Name is empty\n"
                    + "Please enter a name", "Error");
            return null;
        }

        if (selectedRow < 0) {
            bean = new GroupBean();
        } else {
            bean = groups.get(selectedRow);
        }
        bean.setGroupName(nameField.getText());
        // A new JList has an empty default model, so this size check keeps the CustomerListItem
        // cast from running before such a model has been installed.
        if (groupCustomerList.getModel().getSize() != 0) {

            List<CustomerListItem> customerItems = ((CustomerListItem) groupCustomerList.getModel()).getItems();
            for (int i = 0; i < customerItems.size(); i++) {
                CustomerListItem item = customerItems.get(i);
                CustomerGroup customerGroup = new CustomerGroup();
                customerGroup.setCustomerBean(item.getCustomer());
                customerGroup.setGroupBean(bean);
                customerGroups.add(customerGroup);
            }
        }
        bean.setCustomerGroups(customerGroups);

        return bean;
    }

    /**
     * Reads all groups and rebuilds the two-column table in list order, so row i is groups.get(i).
     * Installing a new model also clears the table's selection.
     */
    private void reloadGroups() {
        GroupDao groupDao = new GroupDao();
        groups = groupDao.loadAllGroups();
        Object[][] data = new Object[groups.size()][2];
        for (int i = 0; i < groups.size(); i++) {
            GroupBean b = groups.get(i);
            data[i][0] = b.getId();
            data[i][1] = b.getGroupName();
        }
        String[] columns = new String[]{"Group Id", "Group Name"};

        DefaultTableModel defaultTableModel = new DefaultTableModel();
        defaultTableModel.setDataVector(data, columns);
        groupTable.setModel(defaultTableModel);
    }

    /**
     * Removes the selected patient from the group's list and from the stored group. The group
     * comes from the selected table row or, with no selection, from the first group whose name
     * matches the name field; with no match the method returns after the item has already been
     * taken out of the list's item collection.
     */
    private void removeCustomerFromGroup(ActionEvent evt) {

        System.out.println("Remove from Group");
        CustomerListItem item = (CustomerListItem) groupCustomerList.getSelectedValue();
        if (item == null) {
            JOptionPane.showConfirmDialog(groupsDialog, "No Customer is selected", "OK", JOptionPane.DEFAULT_OPTION);
            return;
        }


        CustomerListItem newModel = (CustomerListItem) groupCustomerList.getModel();
        newModel.getItems().remove(item);
        GroupBean bean = null;

        int selectedRow = groupTable.getSelectedRow();
        GroupDao groupDao = new GroupDao();
        if (selectedRow < 0) {

            List<GroupBean> groupBeans = groupDao.findGroupsByName(groupNameField.getText());
            if (groupBeans.size() < 1) {
                return;
            }
            bean = groupBeans.get(0);

        } else {
            bean = groups.get(selectedRow);
        }
        // The database removal happens before reloadGroups, so the reloaded table reflects it.
        groupDao.removeCustomerFromGroup(item.getCustomer(), bean.getId());
        reloadGroups();

        // A new model is built from the remaining items so the list shows the removal.
        groupCustomerList.setModel(new CustomerListItem(newModel.getItems()));
    }

    /**
     * Acts on the selected search result according to clinicalFlag. In group mode the patient is
     * appended to the member list, in a new model so the list repaints; in clinical mode the
     * patient becomes current, the form and visit page are loaded and the visit table is shown.
     * The dialog is disposed in both modes.
     */
    private void selectSearchedCustomer(ActionEvent evt) {
        CustomerListItem item = (CustomerListItem) searchResultsList.getSelectedValue();
        if (item == null) {
            JOptionPane.showConfirmDialog(patientSearchDialog, "No Customer is selected", "OK", JOptionPane.DEFAULT_OPTION);
            return;
        }

        if (!clinicalFlag) {
            ListModel model = groupCustomerList.getModel();
            if (model instanceof CustomerListItem) {
                CustomerListItem newModel = (CustomerListItem) model;
                newModel.getItems().add(item);
                groupCustomerList.setModel(new CustomerListItem(newModel.getItems()));
            } else {
                // The member list still has its default model when no group has been loaded, so a
                // new CustomerListItem model is started with this one patient.
                Vector v = new Vector();
                v.add(item);
                groupCustomerList.setModel(new CustomerListItem(v));
            }
        } else {
            currentCustomer = item.getCustomer();
            loadCustomer();
            loadClinicalNotes();
            showMainPanel();
        }
        patientSearchDialog.dispose();

    }

    /**
     * Runs findCustomers with the search dialog's fields and shows the matches.
     */
    private void runCustomerSearch(ActionEvent evt) {
        Vector v = findCustomers(searchFirstNameField.getText(), searchLastNameField.getText(), searchSsnField.getText(), accountSearchField.getText());
        searchResultsList.setModel(new CustomerListItem(v));
    }

    /**
     * Opens the patient search in group mode; unlike showSearchDialog it does not center the
     * dialog.
     */
    private void openCustomerSearch(ActionEvent evt) {
        clinicalFlag = false;
        patientSearchDialog.setVisible(true);
    }

    /**
     * Public so other clinical panels can switch the displayed panel. The replace happens only
     * when the requested component differs; currentPanel must not be null, which refreshCustomer
     * ensures.
     */
    public void setCurrentPanel(Component c) {
        if (!this.currentPanel.equals(c)) {
            GroupLayout groupLayout = (GroupLayout) sessionsContainer.getLayout();
            groupLayout.replace(currentPanel, c);
            currentPanel = c;
        }
    }

    /**
     * Deletes the patient's emergency contact from the database only when it has a positive id,
     * meaning it was stored before, and then closes the dialog.
     */
    private void deleteEmergencyContact(ActionEvent evt) {
        EmergencyContact contact = currentCustomer.getEmergencyContact();
        if (contact != null && contact.getId() > 0) {
            InitialSessionSaver initialSessionSaver = new InitialSessionSaver();
            initialSessionSaver.deleteEmergencyContact(contact);
        }
        emergencyContactDialog.dispose();
    }

    /**
     * Stores the dialog's values as the patient's emergency contact. After validation the fields
     * are collected into the existing contact object when there is one, a contact with a positive
     * id is updated in the database at once, and in every case the contact is attached to the
     * in-memory patient.
     */
    private void saveEmergencyContact(ActionEvent evt) {
        if (!validateEmergencyContact()) {
            return;
        }
        EmergencyContact contact = collectEmergencyContact();

        // collectEmergencyContact reuses the existing contact object, so this check sees the same
        // instance that now holds the new values.
        if (currentCustomer.getEmergencyContact() != null && currentCustomer.getEmergencyContact().getId() > 0) {
            InitialSessionSaver initialSessionSaver = new InitialSessionSaver();
            initialSessionSaver.updateEmergencyContact(contact);
        }
        currentCustomer.setEmergencyContact(contact);
        emergencyContactDialog.dispose();
    }

    /**
     * Checks first name, last name, phone and cell in that order and stops at the first failure.
     */
    private boolean validateEmergencyContact() {
        return CommonUtil.verifyComponent(emergencyFirstNameField)
                && CommonUtil.verifyComponent(emergencyLastNameField)
                && CommonUtil.verifyComponent(emergencyPhoneField)
                && CommonUtil.verifyComponent(emergencyCellField);
    }

    /**
     * Clears the state of the four emergency field verifiers through CommonUtil.clearVerifier.
     */
    private void verifyEmergencyFields() {
        CommonUtil.clearVerifier(emergencyFirstNameField.getInputVerifier());
        CommonUtil.clearVerifier(emergencyLastNameField.getInputVerifier());
        CommonUtil.clearVerifier(emergencyPhoneField.getInputVerifier());
        CommonUtil.clearVerifier(emergencyCellField.getInputVerifier());
    }

    /**
     * Closes the emergency dialog without saving, after clearing its verifiers.
     */
    private void cancelEmergencyContact(ActionEvent evt) {
        verifyEmergencyFields();
        emergencyContactDialog.dispose();
    }

    /**
     * Opens the CPT and diagnostic code frame centered on the main window.
     */
    private void openCptCategoryFrame(ActionEvent evt) {

        CptCategroyDiagnosticFrame cat = new CptCategroyDiagnosticFrame();
        cat.setLocationRelativeTo(this);
        cat.setVisible(true);
    }

    /**
     * Shows the guardian button only for patients under 18. With no date of birth the age is taken
     * as 18, so the button is hidden; a date ten years back gives 10 and shows it.
     */
    private void updateMinorAlert() {

        int age = dobPicker.getDate() == null ? 18 : CommonUtil.ageInYears(dobPicker.getDate().getTime());
        if (age < 18) {
            viewGuardianButton.setVisible(true);
        } else {
            viewGuardianButton.setVisible(false);
        }
    }

    private void onNoAction(ActionEvent evt) {
    }

    /**
     * Copies every form field into the current patient in memory, creating a bean if none exists,
     * and refreshes the header; it writes nothing to the database. Gender becomes "M" when Male is
     * selected and "F" otherwise, including when neither is selected. The provider is taken from
     * the selected entry of patientProviderCombo.
     */
    public void saveCustomer() {
        if (currentCustomer == null) {
            currentCustomer = new CustomerBean();
        }
        currentCustomer.setFirstName(firstNameField.getText());
        currentCustomer.setLastName(lastNameField.getText());
        currentCustomer.setAddress(streetField.getText());
        currentCustomer.setCity(cityField.getText());
        currentCustomer.setZipCode(zipField.getText());
        currentCustomer.setState(stateField.getText());
        currentCustomer.setCell(cellField.getText());
        currentCustomer.setTel(homePhoneField.getText());
        currentCustomer.setDob(dobPicker.getDate());
        currentCustomer.setEmploymentStatus((String) workStatusCombo.getSelectedItem());
        currentCustomer.setFax(faxField.getText());
        currentCustomer.setGender(maleRadio.isSelected() ? "M" : "F");
        currentCustomer.setMaritalStatus((String) maritalStatusCombo.getSelectedItem());
        currentCustomer.setMiddleInitial(middleInitialField.getText());
        currentCustomer.setReferringNpi(referringNpiField.getText());
        currentCustomer.setReferringProvider(referringProviderField.getText());
        currentCustomer.setEmail(emailField.getText());
        currentCustomer.setSsn(ssnField.getText());
        boolean isReminder = emailReminderBox.isSelected();
        currentCustomer.setReminder(isReminder);
        // The schedule and clinical notes collections are set to null on the bean before it is
        // handed on.
        currentCustomer.setSessionScheduleBeans(null);
        ProviderComboModel providerComboModel = (ProviderComboModel) patientProviderCombo.getSelectedItem();

        currentCustomer.setProviderBean(providerComboModel.getProvider());
        currentCustomer.setClinicalNotesBeans(null);
        refreshCustomerLabels();
        // For insurance entries where the patient is the insured person ("Self", any case), the
        // insured DOB is kept equal to the patient's DOB.
        if (currentCustomer.getPatientInsuranceBeans() != null) {
            for (PatientInsuranceBean patientInsuranceBean : (Collection<PatientInsuranceBean>) currentCustomer.getPatientInsuranceBeans()) {
                if (patientInsuranceBean.getRelationToInsured().equalsIgnoreCase("Self")) {
                    patientInsuranceBean.setDob(currentCustomer.getDob());
                }

            }
        }
        patientDetailsPanel.validate();
        
    }

    /**
     * Fills the form from the current patient and returns at once when there is none. Paging is
     * reset to the first page, with Back disabled and Next enabled.
     */
    public void loadCustomer() {

        if (currentCustomer == null) {
            return;
        }
        offset = 0;
        backButton.setEnabled(false);
        nextButton.setEnabled(true);

        firstNameField.setText(currentCustomer.getFirstName());
        lastNameField.setText(currentCustomer.getLastName());
        streetField.setText(currentCustomer.getAddress());
        cityField.setText(currentCustomer.getCity());
        zipField.setText(currentCustomer.getZipCode());
        stateField.setText(currentCustomer.getState());
        cellField.setText(currentCustomer.getCell());

        System.out.println("DDDD: " + currentCustomer.getDob());
        dobPicker.setDate(currentCustomer.getDob());
        System.out.println("DDDD: " + dobPicker.getDate());
        homePhoneField.setText(currentCustomer.getTel());
        // A null gender makes equals throw, and the empty catch then leaves the radio buttons as
        // they were.
        try {
            if (currentCustomer.getGender().equals("M")) {
                maleRadio.setSelected(true);
            } else {
                femaleRadio.setSelected(true);
            }
        } catch (Exception e) {
        }
        workStatusCombo.setSelectedItem(currentCustomer.getEmploymentStatus());
        faxField.setText(currentCustomer.getFax());
        maritalStatusCombo.setSelectedItem(currentCustomer.getMaritalStatus());
        middleInitialField.setText(currentCustomer.getMiddleInitial());
        referringNpiField.setText(currentCustomer.getReferringNpi());
        referringProviderField.setText(currentCustomer.getReferringProvider());
        emailField.setText(currentCustomer.getEmail());
        ssnField.setText(currentCustomer.getSsn());
        // A new ProviderComboModel wrapping the patient's provider is passed to setSelectedItem,
        // so the match depends on that model's equality.
        patientProviderCombo.setSelectedItem(new ProviderComboModel(currentCustomer.getProviderBean()));
        patientProviderCombo.validate();
        updateMinorAlert();
        refreshCustomerLabels();
        // Setting the reminder box fires its item listener when the state changes, which adds or
        // removes the required-email verifier to match.
        if (currentCustomer.getReminder() != null) {
            emailReminderBox.setSelected(currentCustomer.getReminder());
        } else {
            emailReminderBox.setSelected(false);
        }

    }

    /**
     * Runs the verifiers of the required patient fields in form order; the && chain stops at the
     * first failure.
     */
    private boolean validateCustomerFields() {
        return CommonUtil.verifyComponent(firstNameField)
                && CommonUtil.verifyComponent(lastNameField)
                && CommonUtil.verifyComponent(streetField)
                && CommonUtil.verifyComponent(cityField)
                && CommonUtil.verifyComponent(zipField)
                && CommonUtil.verifyComponent(stateField)
                && CommonUtil.verifyComponent(emailField);
    }

    /**
     * Clears the state of the patient field verifiers and removes the email verifier, so email is
     * not required again until the reminder box is ticked.
     */
    private void verifyCustomerFields() {
        CommonUtil.clearVerifier(firstNameField.getInputVerifier());
        CommonUtil.clearVerifier(lastNameField.getInputVerifier());
        CommonUtil.clearVerifier(streetField.getInputVerifier());
        CommonUtil.clearVerifier(cityField.getInputVerifier());
        CommonUtil.clearVerifier(zipField.getInputVerifier());
        CommonUtil.clearVerifier(stateField.getInputVerifier());
        CommonUtil.clearVerifier(emailField.getInputVerifier());
        emailField.setInputVerifier(null);
    }

    /**
     * Turns the search fields into criteria, with blank fields becoming null. A purely numeric
     * account number is looked up directly, for example "1042" gives findCustomer(1042); otherwise
     * names and SSN are searched and the results sorted, and the account number plays no part.
     */
    public Vector<CustomerListItem> findCustomers(String fn, String ln, String ssn, String accountNumber) {
        InitialSessionSaver i = new InitialSessionSaver();
        CustomerBean cus = new CustomerBean();
        cus.setFirstName(fn.trim().isEmpty() ? null : fn);
        cus.setLastName(ln.trim().isEmpty() ? null : ln);
        cus.setSsn(ssn.trim().isEmpty() ? null : ssn);
        // Only the blank test trims; the stored value is untrimmed, so " 12" fails the digit
        // pattern below and goes to the name search.
        String acc = accountNumber.trim().isEmpty() ? null : accountNumber;

        Vector<CustomerListItem> v = new Vector();
        // a purely numeric account number looks the customer up directly
        if (acc != null && acc.matches("[0-9]+")) {
            System.out.println("Account Matched....");
            // A number beyond int range, such as "3000000000", makes new Integer throw
            // NumberFormatException, which this method does not catch.
            CustomerBean bean = i.findCustomer(new Integer(acc).intValue());
            v.add(new CustomerListItem(bean));
        } else {
            customers = i.searchCustomers(cus);
            // Sorts the cached customers list in place using CustomerBean's natural ordering.
            Collections.sort(customers);


            for (CustomerBean b : customers) {
                v.add(new CustomerListItem(b));
            }
        }
        return v;
    }

	/**
	 * Opens the InsuranceInfo dialog filled with the insurance company on the selected payer row;
	 * the row number indexes insurances because refreshInsuranceTable builds rows in that order.
	 */
	private void editInsurance(ActionEvent e) {
		int selected = payerTable.getSelectedRow();
		if (selected < 0) {
			JOptionPane.showConfirmDialog(
					this,
					"<html><font color=red><b>No Provider Selected ... </b></font></html> ",
					"OK", JOptionPane.DEFAULT_OPTION);
			return;
		}
		InsuranceInfoBean insuranceInfoBean = insurances.get(selected);
		InsuranceInfo insuranceInfo = new InsuranceInfo(this);
		insuranceInfo.showInsuranceInfo(insuranceInfoBean);
		insuranceInfo.setVisible(true);
	}

	/**
	 * Removes the provider described by the form through ProviderDao.deleteProvider. On success
	 * the dialog closes and the combos and provider table are rebuilt; errors are shown in a
	 * dialog.
	 */
	private void updateProvider(ActionEvent e) {
		ProviderDao providerDao = new ProviderDao();
		ProviderBean providerBean = collectProviderBean();
		try {
			providerDao.deleteProvider(providerBean);
			providerDialog.dispose();
			this.loadProviders();
			refreshProviderTable();
		} catch (Exception ex) {
			JOptionPane.showConfirmDialog(this, ex.getMessage(), "OK",
					JOptionPane.DEFAULT_OPTION);
		}

	}

	/**
	 * Sets up a modify submission of provider data.
	 */
	private void editProvider(ActionEvent e) {

		loadCompanies();
		int row = providerTable.getSelectedRow();
		if (row < 0) {
			JOptionPane.showConfirmDialog(
					this,
					"<html><font color=red><b>No Provider Selected ... </b></font></html> ",
					"OK", JOptionPane.DEFAULT_OPTION);
			return;
		}
		specialityList
				.setModel(new CptCategoryListModel(loadCptCategories()));
		start = row;
		System.out.println("INDEX : " + row);
		ProviderBean providerBean = providers.get(row);
		fillProviderForm(providerBean);
		providerDialog.setLocationRelativeTo(this);
		providerDialog.setVisible(true);
	}

	/** This is used for both new entries and modifications */
	private void saveNewProvider(ActionEvent e) {
		LicenseManager licenseManager = LicenseManager.getInstance();
		ProviderDao providerDao = new ProviderDao();
		// For an edit this writes the form values into the cached bean before any check runs.
		ProviderBean providerBean = collectProviderBean();
		if (providerBean.getId() == null
				&& providers.size() >= licenseManager.getProviderLimit()) {
			JOptionPane
					.showConfirmDialog(
							providerDialog,
							"The installed Licence has reached the limit of providers\nContact EXAMPLE SOFTWARE  to upgrade your license",
							"Licence Limit", JOptionPane.DEFAULT_OPTION);
			return;
		}
		if (validateProviderForm() == false) {
			return;
		}
		Object selections[] = specialityList.getSelectedValues();
		if (selections.length == 0) {
			CommonUtil
					.confirmDialog(providerDialog,
							"The Provider Speciality (ies) is required",
							"Missing Data");
			return;
		}
		try {
			providerDao.saveProvider(providerBean);
			providerDialog.dispose();
			loadProviders();
			refreshProviderTable();
			if (this.initialized) {
				wizard.showCompleteStep();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showConfirmDialog(this, ex.getMessage(), "OK",
					JOptionPane.DEFAULT_OPTION);
		}
	}
	/**
	 * Checks values in the provider form to prevent saving of incomplete data
	 */
	private boolean validateProviderForm() {
		if (providerSsnField.getText().isEmpty()
				&& providerNpiField.getText().isEmpty()) {
			CommonUtil.confirmDialog(providerDialog,
					"SSN or NPI is required. One of them is required.",
					"Missing Data");
			return false;
		}
		return CommonUtil.verifyComponent(providerStreetField)
				&& CommonUtil.verifyComponent(providerCityField)
				&& CommonUtil.verifyComponent(providerStateField)
				&& CommonUtil.verifyComponent(providerZipField)
				&& CommonUtil.verifyComponent(providerFirstNameField)
				&& CommonUtil.verifyComponent(providerLastNameField)
				&& CommonUtil.verifyComponent(providerSsnField)
				&& CommonUtil.verifyComponent(providerPhoneField)
				&& CommonUtil.verifyComponent(providerFaxField);
	}
	/**
	 * 
	 * @return a populated ProviderBean
	 */
	private ProviderBean collectProviderBean() {
		ProviderBean providerBean;
		if (id == null) {
			providerBean = new ProviderBean();
		} else {
			providerBean = providers.get(start);
		}
		System.out.println("Provider Identifier: " + id);
		providerBean.setId(id);
		providerBean.setAddress(providerStreetField.getText());
		providerBean.setCity(providerCityField.getText());
		providerBean.setFirstName(providerFirstNameField.getText());
		providerBean.setLastName(providerLastNameField.getText());
		providerBean.setMiddleInitial(providerInitialField.getText());
		providerBean.setNpi(providerNpiField.getText());
		providerBean.setSsn(providerSsnField.getText());
		providerBean.setState(providerStateField.getText());
		providerBean.setZipCode(providerZipField.getText());
		providerBean.setPhone(providerPhoneField.getText());
		providerBean.setFax(providerFaxField.getText());
		providerBean.setAcceptAssigment(acceptMedicareBox.isSelected());
		providerBean.setEmail(providerEmailField.getText());
		providerBean.setDea(deaField.getText());
		providerBean.setLicNum(licenseField.getText());
		providerBean.setCredentials((String) credentialCombo.getSelectedItem());
		providerBean.setTaxonomyCode(taxonomyField.getText());

		// The practice is left unchanged on the bean when no practice is selected.
		CompanyComboModel selectedModel = (CompanyComboModel) practiceCombo
				.getSelectedItem();
		if (selectedModel != null) {
			providerBean.setCompanyBean(selectedModel.getCompany());
		}
		Object selections[] = specialityList.getSelectedValues();
		// Specialities are gathered into a new set, so the bean's categories become exactly the
		// current list selection.
		Set<CptCategoryBean> cptCategoryBeans = new HashSet<CptCategoryBean>();
		for (int i = 0; i < selections.length; i++) {
			cptCategoryBeans.add(((CptCategoryListModel) selections[i])
					.getCategory());
		}
		providerBean.setCptCategoryBean(cptCategoryBeans);
		return providerBean;
	}
	/**
	 * Fills the Provider form with values from the given providerBean
	 */
	private void fillProviderForm(ProviderBean providerBean) {
		id = providerBean.getId();
		providerStreetField.setText(providerBean.getAddress());
		providerCityField.setText(providerBean.getCity());
		providerFirstNameField.setText(providerBean.getFirstName());
		providerLastNameField.setText(providerBean.getLastName());
		providerInitialField.setText(providerBean.getMiddleInitial());
		providerNpiField.setText(providerBean.getNpi());
		providerSsnField.setText(providerBean.getSsn());
		providerStateField.setText(providerBean.getState());
		providerZipField.setText(providerBean.getZipCode());
		providerPhoneField.setText(providerBean.getPhone());
		providerFaxField.setText(providerBean.getFax());
		taxonomyField.setText(providerBean.getTaxonomyCode());
		deaField.setText(providerBean.getDea());
		licenseField.setText(providerBean.getLicNum());
		acceptMedicareBox
				.setSelected((providerBean.getAcceptAssigment() == null ? false
						: providerBean.getAcceptAssigment().booleanValue()));
		providerEmailField.setText(providerBean.getEmail());
		CompanyComboModel model = new CompanyComboModel(
				providerBean.getCompanyBean());
		// The practice is selected through a new CompanyComboModel, so the match depends on that
		// model's equality.
		practiceCombo.setSelectedItem(model);
		if (providerBean.getCredentials() != null) {
			credentialCombo.setSelectedItem(providerBean.getCredentials());
		}
		if (providerBean.getCptCategoryBean() != null) {
			for (CptCategoryBean categoryBean : (Collection<CptCategoryBean>) providerBean
					.getCptCategoryBean()) {
				CptCategoryListModel listModel = new CptCategoryListModel(
						categoryBean);
				for (int i = 0; i < specialityList.getModel().getSize(); i++) {
					if (listModel.equals(specialityList.getModel().getElementAt(i))) {
						specialityList.addSelectionInterval(i, i);
					}
				}
			}
		}
	}
	/**
	 * Loads and displays a list of clinical notes for the current customer.
	 */
	private void loadClinicalNotes() {
		clinicalNotes = new ClinicalNotesDao().findNotes(currentCustomer,
				offset, pageSize);
		// An empty page disables Intake Session, which keeps buildNotesComponent from being
		// reached with no notes on this page.
		if (clinicalNotes.size() == 0) {
			intakeSessionButton.setEnabled(false);
		} else {
				intakeSessionButton.setEnabled(true);
		}
		Object tableData[][] = new Object[clinicalNotes.size()][4];
		viewVisitButton.setEnabled(true);
		for (int i = 0; i < clinicalNotes.size(); i++) {
			ClinicalNotesBean clinicalNotesBean = clinicalNotes.get(i);
			tableData[i][0] = clinicalNotesBean.getId();
			Date procedureDate;
			if (clinicalNotesBean.getSessionScheduleBean() != null) {
				procedureDate = new Date(clinicalNotesBean
						.getSessionScheduleBean().getStartTime());
				Date billableProcedureDate = getProcedureDate(clinicalNotesBean);
				// Date.equals compares milliseconds, so a procedure on the same day at another
				// time still replaces the appointment time.
				if (billableProcedureDate != null && procedureDate.equals(billableProcedureDate) == false) {
					procedureDate = billableProcedureDate;
				}
				String formattedTime;
				SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
				String formattedProcedureDate = dateFormat
						.format(procedureDate);
				// "hh:mm a" is a 12-hour clock with an AM/PM marker, so 14:05 shows as 02:05 PM.
				formattedTime = new SimpleDateFormat("hh:mm a")
						.format(procedureDate);
				tableData[i][1] = formattedProcedureDate;
				tableData[i][2] = formattedTime;
			} else {
				SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
				procedureDate = getProcedureDate(clinicalNotesBean);
				if (procedureDate != null) {
					tableData[i][1] = dateFormat.format(procedureDate);
					tableData[i][2] = "Not Scheduled";
				}
			}
			Collection<SessionBillingBean> billings = clinicalNotesBean
					.getSessionBillingBeans();
			Iterator<SessionBillingBean> iterator = billings.iterator();
			if (!billings.isEmpty()) {
				// status of the first billing entry
				SessionBillingBean billingBean = iterator.next();
				tableData[i][3] = billingBean.getLastStatus();
			} else {
				tableData[i][3] = "Not Billed";
			}
		}
		String columnNames[] = { "Session Id", "Date", "Time", "Status" };
		DefaultTableModel innerTableModel = new DefaultTableModel();
		innerTableModel.setDataVector(tableData, columnNames);
		sessionsTable.setModel(innerTableModel);
		// Print Intake is shown only when the page has notes to print.
		if (clinicalNotes.size() > 0) {
			printIntakeButton.setVisible(true);
		} else {
			printIntakeButton.setVisible(false);
		}
	}

	/**
	 * Returns the start date of the first procedure in the collection's iteration order, or null
	 * when the visit has no procedures.
	 */
	private Date getProcedureDate(ClinicalNotesBean clinicalNotesBean) {
		Iterator<ClinicalProcedureBean> ix = clinicalNotesBean
				.getClinicalProcedureBeans().iterator();
		ClinicalProcedureBean presentBean = null;
		Date dateFound = null;
		if (ix.hasNext()) {
			presentBean = ix.next();
			dateFound = presentBean.getStartDate();
		}
		return dateFound;
	}

	/**
	 * Rebuilds the provider table from providers in list order, with address and city joined by a
	 * space; editProvider relies on that order to map a row back to its provider.
	 */
	private void refreshProviderTable() {
		Object data[][] = new Object[providers.size()][4];
		int row = 0;
		for (ProviderBean providerBean : providers) {
			data[row][0] = providerBean.getFirstName();
			data[row][1] = providerBean.getLastName();
			data[row][2] = providerBean.getAddress() + " "
					+ providerBean.getCity();
			data[row][3] = providerBean.getNpi();
			row++;
		}
		String[] columnNames = { "First Name", "Last Name", "Address", "NPI" };
		DefaultTableModel innerTableModel = new DefaultTableModel();
		innerTableModel.setDataVector(data, columnNames);
		providerTable.setModel(innerTableModel);
	}

	/**
	 * Reloads providers from ProviderDao each time the Providers tab is shown; the provider combos
	 * are not rebuilt here.
	 */
	private void reloadProviders(ComponentEvent e) {
		providers = new ProviderDao().listProviders();
		refreshProviderTable();
	}

	/**
	 * Opens CompanySetup; new practices reach the provider dialog the next time loadCompanies
	 * runs.
	 */
	private void openCompanySetup(ActionEvent e) {
		new CompanySetup().setVisible(true);
	}

	/**
	 * Opens an empty InsuranceInfo dialog for adding a company.
	 */
	private void openInsuranceInfo(ActionEvent e) {
		new InsuranceInfo(this).setVisible(true);
	}

	/**
	 * initialized is reset so saving this provider does not advance a setup wizard.
	 */
	private void newProvider(ActionEvent e) {
		initialized = false;
		showProviderDialog();
	}

	/** Shared method for initializing the Provider Form */
	public void showProviderDialog() {
		loadCompanies();
		fillProviderForm(new ProviderBean());
		sameAddressBox.setSelected(false);
		providerDialog.setLocationRelativeTo(this);
		providerDialog.setVisible(true);
		id = null;
		specialityList.setModel(new CptCategoryListModel(loadCptCategories()));
	}

	/**
	 * Entry point for a setup wizard: with flag true a successful save calls
	 * wizard.showCompleteStep.
	 */
	public void startProviderSetup(WizardFrame wizard, boolean flag) {
		this.wizard = wizard;
		this.initialized = flag;
		showProviderDialog();
	}

	private void onInsuranceShown(ComponentEvent e) {
		refreshInsuranceTable();
	}

	/**
	 * Reloads every insurance company and rebuilds the payer table in list order; editInsurance
	 * relies on that order to map a row to its company.
	 */
	public void refreshInsuranceTable() {
		InsuranceInfoDao dao = new InsuranceInfoDao();
		insurances = dao.listAll();
		Object data[][] = new Object[insurances.size()][4];
		int row = 0;
		for (InsuranceInfoBean insuranceInfoBean : insurances) {
			data[row][0] = insuranceInfoBean.getId();
			data[row][1] = insuranceInfoBean.getInsuranceName();
			data[row][2] = insuranceInfoBean.getPhoneCustService();
			data[row][3] = insuranceInfoBean.getAddress() + " "
					+ insuranceInfoBean.getCity();
			row++;
		}
		String[] columnNames = { "System Identifier", "Company", "Phone",
				"Address" };
		DefaultTableModel innerTableModel = new DefaultTableModel();
		innerTableModel.setDataVector(data, columnNames);
		payerTable.setModel(innerTableModel);
	}
	/**
	 * Launches the appointment window
	 */
	private void launchWizard(ActionEvent e) {
		ProviderComboModel providerComboModel = (ProviderComboModel) providerSelectCombo
				.getSelectedItem();
		AppointmentWindow appointmentWindow = null;
		if (providerComboModel != null
				&& providerComboModel.getProvider() != null
				&& providerComboModel.getProvider().getId() != null) {
			try {
				System.setProperty("file.encoding", "ISO-8859-1");
				UIManager.setLookAndFeel(UIManager
						.getSystemLookAndFeelClassName());
				appointmentWindow = new AppointmentWindow(providerComboModel,
						this);
			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane
						.showConfirmDialog(
								this,
								CommonUtil
										.errorHtml("You must setup a provider..!<br/>Go to Provider Tab and click New provider"),
								"OK", JOptionPane.DEFAULT_OPTION);
				if (appointmentWindow != null) {
					appointmentWindow.onCloseClicked();
				}
			}
		} else {
			System.out.println("No provider is setup.");
			JOptionPane
					.showConfirmDialog(
							this,
							CommonUtil
									.errorHtml("You must setup a provider..!<br/>Go to Providers Tab and click New provider"),
							"OK", JOptionPane.DEFAULT_OPTION);
		}
	}
	/**
	 * Returns a populated EmergencyContact object
	 */
	private EmergencyContact collectEmergencyContact() {
		if (this.currentCustomer == null) {
			currentCustomer = new CustomerBean();
		}
		EmergencyContact emergencyContact;
		if (this.currentCustomer.getEmergencyContact() != null) {
			emergencyContact = this.currentCustomer.getEmergencyContact();
		} else {
			emergencyContact = new EmergencyContact();
		}
		emergencyContact.setCell(emergencyCellField.getText());
		emergencyContact.setCustomerBean(currentCustomer);
		emergencyContact.setFirstName(emergencyFirstNameField.getText());
		emergencyContact.setLastName(emergencyLastNameField.getText());
		emergencyContact.setPhone(emergencyPhoneField.getText());
		emergencyContact.setRelationship((String) relationshipCombo.getSelectedItem());
		return emergencyContact;
	}

	/**
	 * Fills the emergency dialog from the current patient's contact, or blanks the text fields
	 * when there is none; the relationship combo then keeps its last selection.
	 */
	private void fillEmergencyContact() {
		EmergencyContact emergencyContact = null;
		if (currentCustomer != null
				&& currentCustomer.getEmergencyContact() != null) {
			emergencyContact = currentCustomer.getEmergencyContact();
			emergencyCellField.setText(emergencyContact.getCell());
			emergencyFirstNameField.setText(emergencyContact.getFirstName());
			emergencyLastNameField.setText(emergencyContact.getLastName());
			emergencyPhoneField.setText(emergencyContact.getPhone());
			relationshipCombo.setSelectedItem(emergencyContact.getRelationship());
		} else {
			emergencyCellField.setText(null);
			emergencyFirstNameField.setText(null);
			emergencyLastNameField.setText(null);
			emergencyPhoneField.setText(null);
		}
	}

	/**
	 * Rebuilds the alert table from alerts in list order, which removeSelectedAlerts relies on. A
	 * missing event date shows as an empty cell, otherwise MM/dd/yyyy.
	 */
	private void refreshAlerts() {
		Object data[][] = new Object[alerts.size()][3];
		int idx = 0;
		for (Iterator iterator = alerts.iterator(); iterator.hasNext();) {
			AlertBean alertBean = (AlertBean) iterator.next();
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
			String la = "";
			if (alertBean.getEventDate() != null) {
				la = format.format(alertBean.getEventDate());
			}
			data[idx][0] = la;
			data[idx][1] = alertBean.getDescription();
			data[idx][2] = alertBean.getAction();
			idx++;
		}
		String columnNames[] = { "Event Date", "Description", "Action" };
		javax.swing.table.DefaultTableModel tableModel = new javax.swing.table.DefaultTableModel();
		tableModel.setDataVector(data, columnNames);
		alertTable.setModel(tableModel);
	}

	/**
	 * Lets other windows jump to a patient's bills: the patient becomes current, the header is
	 * refreshed, the Patient Bills tab is selected and a BillingPanel is built directly. The
	 * details form is not reloaded here.
	 */
	public void showCustomerPanel(CustomerBean customerBean) {
		currentCustomer = customerBean;
		refreshCustomerLabels();
		patientTabs
				.setVisible(true);
		patientTabs
				.setSelectedComponent(patientBillsTab);
		mainTabbedPane
				.setSelectedComponent(patientTabs);
		showBilling();

	}

	/**
	 * Lets other windows jump to a patient's payments; the payment panel itself is built by the
	 * tab's shown handler, under the dirty gate.
	 */
	public void showCustomerInfo(CustomerBean customerBean) {
		currentCustomer = customerBean;
		refreshCustomerLabels();
		mainTabbedPane
				.setSelectedComponent(patientTabs);
		patientTabs
				.setSelectedComponent(patientPaymentsTab);
		patientTabs
				.setVisible(true);

	}

	/**
	 * Lets other windows open a visit for a patient: the clinical tab is selected, the patient and
	 * its first page of visits are loaded, and a ClinicalSession, given the pending appointment
	 * when there is one, replaces the current clinical panel.
	 */
	public void showClinicalSession(CustomerBean customerBean,
			SessionScheduleBean pendingSession) {
		mainTabbedPane
				.setSelectedComponent(patientTabs);
		patientTabs
				.setSelectedComponent(clinicalInfoPanel);

		patientTabs
				.setVisible(true);

		this.currentCustomer = customerBean;
		loadCustomer();
		this.pendingSession = pendingSession;
		loadClinicalNotes();
		ClinicalSession clinicalPanel = null;
		if (this.pendingSession != null) {
			clinicalPanel = new ClinicalSession(this, this.pendingSession);
			this.pendingSession = null;
		} else {
			clinicalPanel = new ClinicalSession(this);
		}
		GroupLayout layout = (GroupLayout) this.sessionsContainer
				.getLayout();
		// Before any clinical panel has been recorded, sessionsPanel is the container's child and
		// is the component to replace.
		if (currentPanel != null) {
			layout.replace(currentPanel, clinicalPanel);
		} else {
			layout.replace(sessionsPanel, clinicalPanel);
		}
		// Component-shown events are delivered through the event queue after this method returns,
		// so refreshCustomer sees flag set and keeps this ClinicalSession instead of returning to
		// the visit table.
		flag = true;
		currentPanel = clinicalPanel;


	}

	/** Puts the main panel back in place of the current panel */
	public void showMainPanel() {
		GroupLayout layout = (GroupLayout) this.sessionsContainer
				.getLayout();
		layout.replace(currentPanel, this.sessionsPanel);
		currentPanel = sessionsPanel;
	}

	public CustomerBean getCustomer() {
		return currentCustomer;
	}

	public void setCustomer(CustomerBean customerBean) {
		this.currentCustomer = customerBean;
	}

	/**
	 * Returns only the page of notes currently loaded.
	 */
	public List<ClinicalNotesBean> getClinicalNotes() {
		return clinicalNotes;
	}

	/**
	 * Stores the caller's list itself, so removals by the Clear button act on that same list, then
	 * redraws the table.
	 */
	public void setAlerts(List<AlertBean> alerts) {
		this.alerts = alerts;
		refreshAlerts();
	}

	/**
	 * Returns the appointment and unbilled-visit check dialog built in initComponents.
	 */
	public JDialog getClinicalDialog() {
		return appointmentsCheckDialog;
	}

}
