package com.braritro.emed.swing;
import com.braritro.date.DatePicker;
import com.braritro.emed.CustomerListItem;
import com.braritro.emed.VisitPdfWriter;
import com.braritro.emed.ProviderSpecialty;
import com.braritro.emed.LicenseManager;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.AlertBean;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.GroupBean;
import com.braritro.emed.data.InsuranceInfoBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.TableEditor;
import com.braritro.emed.RequiredFieldVerifier;
import com.braritro.emed.model.ProviderComboModel;
import com.braritro.emed.print.PrintImage;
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
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;

public class MainFrame extends JFrame {
	/**
	 * Main window of the application; its tabs swap in panels on demand.
	 */
	private JPanel mainPanel;
	private JScrollPane listScrollPane;
	private JButton button1;
	private JButton button2;
	private JDialog aboutDialog;
	private JMenuItem aboutItem;
	private JMenu menu;
	private JCheckBox acceptAssignmentBox;
	private JTextField accountSearchField;
	private JButton button3;
	private JButton addPatientToGroupButton;
	private JTextField addressField;
	private JTable alertTable;
	private JTextField cellField;
	private JTextField cityField;
	private JButton button11;
	private JButton button12;
	private JPanel clinicalButtonsPanel;
	private JTable sessionsTable;
	private JPanel billsPanel;
	private JPanel balancePanel;
	private JPanel contentPanel;
	private JList customerList;
	private JDialog customerSearchDialog;
	private JPanel customerTab;
	private DatePicker dobPicker;
	private JTextField emailField;
	private JCheckBox checkBox2;
	private JDialog billingDialog;
	private JTextField faxField;
	private JRadioButton femaleRadio;
	private JTextField firstNameField;
	private JDialog dialog4;
	private JTextField groupNameField;
	private JLabel accountNumberValueLabel;
	private JLabel accountNumberLabel;
	private JLabel customerNameLabel;
	private JLabel dobLabel2;
	private JTextField homePhoneField;
	private JPanel batchPanel;
	private JPanel cardPanel;
	private JTextField lastNameField;
	private JTextField lookupAccountField;
	private JTextField lastNameSearchField;
	private JTextField firstNameSearchField;
	private JTextField idSearchField;
	private JPanel insurancePanel;
	private JRadioButton maleRadio;
	private JTextField middleInitialField2;
	private JDialog dialog7;
	private JComboBox providerCombo;
	private JTabbedPane customerTabbedPane;
	private JPanel billingPanel;
	private JTextField referringNpiField;
	private JTextField referringProviderField;
	private JTextField ssnField;
	private JTextField stateField;
	private JPanel balanceDefaultPanel;
	private JPanel billsContentPanel;
	private JPanel alertsPanel;
	private JButton sessionButton;
	private JTextField zipField;
	private CustomerBean currentCustomer = null;
	List<ProviderBean> providers = null;
	Long selectedId = null;
	List<InsuranceInfoBean> insurances = null;
	int count = 0;
	List<CustomerBean> customers = null;
	List<CompanyBean> companies = null;
	private Component currentPanel = null;
	private boolean clinicalFlag = true;
	List<GroupBean> groups = null;
	List<ClinicalNotesBean> clinicalNotes = null;
	Component billingComponent = demographicsPanel;
	Component insuranceTab = insurancePanel;
	Component balanceComponent = balanceDefaultPanel;
	Component alertsTab = alertsPanel;
	Component billsComponent = billsContentPanel;
	boolean sessionOpen = false;
	SessionScheduleBean pendingSession = null;
	boolean flag = false;
	Component defaultFocus = panel26;
	List<AlertBean> alerts = null;
	List<ProviderComboModel> providerModels;
	WizardFrame wizard;
	boolean initialized = false;
	int offset = 0;
	int pageSize = 25;
	// The first panel-shown event only sets this; later ones rebuild the panel
	public static boolean dirty = false;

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

	private void openDataBackup(ActionEvent e) {
		new DataBackup(this, false);
	}

	private void openDataRestore(ActionEvent e) {
		new DataBackup(this, true);
	}

	private void onNoopClick(ActionEvent e) {
	}

	private void openCodeLoader(ActionEvent e) {
		new CodeLoaderPanel(this);
	}

	private void checkLicenseExpiry(ComponentEvent e) {
		LicenseManager mgr = LicenseManager.getInstance();
		String licType = mgr.getLicenseType();
		Date expiryDate = mgr.getExpiryDate();
		Date today = new Date();
		long days = (expiryDate.getTime() - today.getTime()) / (3600 * 24 * 1000);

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

	private void showAboutDialog(ActionEvent e) {
		aboutDialog.setLocationRelativeTo(this);
		aboutDialog.setVisible(true);

	}

	private void closeAboutDialog(ActionEvent e) {
		aboutDialog.dispose();
	}

	private void onEmptyAction(ActionEvent e) {

	}

	private void closeGroupDialog(ActionEvent e) {
		dialog7.dispose();
	}

	private void saveGroup(ActionEvent e) {
		try {
			GroupBean bean = buildGroupBean(-1);
			if (groupNameField == null || groupNameField.getText().isEmpty()) {
				return;
			}
			GroupDao dao = new GroupDao();
			if (bean.getId() == 0) {
				List<GroupBean> list = dao.findByName(bean.getGroupName());
				if (list.size() > 0) {
					JOptionPane.showConfirmDialog(dialog7, "The Group Already Exist", "Error", JOptionPane.DEFAULT_OPTION);
					return;
				}
			}
			dao.save(bean);
			reloadGroups();
			CommonUtil.confirmDialog(dialog7, "Successul Operation", "INFO");
		} catch (Exception exception) {
			exception.printStackTrace();
			JOptionPane.showConfirmDialog(dialog7, exception.getMessage(), "Error", JOptionPane.DEFAULT_OPTION);

		}
	}

	private void closeGroupDialogOnHide(ComponentEvent e) {
		dialog7.dispose();
	}

	private void onBillsPanelShown(ComponentEvent e) {
		swapBillsPanel();
	}

	private void swapBillsPanel() {
		if (!dirty) {
			dirty = true;
			return;
		}
		CurrentBillsPanel newBillsPanel = new CurrentBillsPanel();
		GroupLayout jLayout = (GroupLayout) billsPanel.getLayout();
		if (billsComponent == null) {
			billsComponent = billsContentPanel;
		}
		jLayout.replace(billsComponent, newBillsPanel);
		billsComponent = newBillsPanel;

	}

	private void openMeds(ActionEvent e) {
		JPanel newPanel = null;
		MedsPanel panel = null;
		ClinicalNotesBean bean = null;
		GroupLayout layout = (GroupLayout) clinicalButtonsPanel.getLayout();
		int row = sessionsTable.getSelectedRow();

		if (row == -1) {
			int choice = CommonUtil.yesNoDialog(mainPanel, "No Session was Selected " +
					"\nDo you want to view All the prescriptions for this patient", "MEDS");

			if (choice != 0) {
				return;
			}
			panel = new MedsPanel(currentCustomer);

		} else {
			bean = clinicalNotes.get(row);
			panel = new MedsPanel(bean, currentCustomer);
		}
		layout.replace(currentPanel, panel);
		currentPanel = panel;
	}

	private void previousPage(ActionEvent e) {
		offset--;
		button12.setEnabled(true);
		loadClinicalNotes();
		if (offset < 1) {
			button11.setEnabled(false);
		}

	}

	private void nextPage(ActionEvent e) {
		offset++;
		button11.setEnabled(true);
		loadClinicalNotes();
		if (clinicalNotes.size() < pageSize) {
			button12.setEnabled(false);
		}

	}

	private void onBillsPanelShowing(ComponentEvent e) {
		swapBillsPanel();
	}

	private void onBatchPanelShown(ComponentEvent e) {
		if (!dirty) {
			dirty = true;
			return;
		}
		BatchClaimPanel claimPanel = new BatchClaimPanel(this);
		GroupLayout jLayout = (GroupLayout) batchPanel.getLayout();
		if (alertsTab == null) {
			alertsTab = alertsPanel;
		}


		jLayout.replace(alertsTab, claimPanel);
		alertsTab = claimPanel;


	}

	private void onBalancePanelShown(ComponentEvent e) {
		swapBalancePanel();
	}

	private void swapBalancePanel() {
		if (!dirty) {
			dirty = true;
			return;
		}
		CustomerBalancePanel cPanel = new CustomerBalancePanel(this);
		GroupLayout jLayout = (GroupLayout) balancePanel.getLayout();
		if (balanceComponent == null) {
			balanceComponent = balanceDefaultPanel;
		}
		jLayout.replace(balanceComponent, cPanel);
		balanceComponent = cPanel;
	}

	private void onPaymentPanelShown(ComponentEvent e) {
		if (!dirty) {
			dirty = true;
			return;
		}
		PaymentHxPanel paymentPanel = new PaymentHxPanel(currentCustomer, this);
		GroupLayout jLayout = (GroupLayout) billingPanel.getLayout();
		if (insuranceTab == null) {
			insuranceTab = insurancePanel;
		}
		jLayout.replace(insuranceTab, paymentPanel);
		insuranceTab = paymentPanel;
	}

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
		t.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		t.display(writer.getPdfPath());
	}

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

	private void onVerifyToggled(ItemEvent e) {
		if (checkBox2.isSelected() && emailField.getInputVerifier() == null) {
			emailField.setInputVerifier(new RequiredFieldVerifier());
		} else {
			CommonUtil.clearVerifier(emailField.getInputVerifier());
			emailField.setInputVerifier(null);
		}

		emailField.setFocusable(true);

	}

	private void openUserPanel(ActionEvent e) {
		new UserPanel(this);
	}

	private void onNoop(ActionEvent e) {
	}

	private void onCustomerShown(ComponentEvent e) {
		setCustomerLabelsVisible(true);
	}

	private void openLabs(ActionEvent e) {
		ArrayList<String> labs = null;

		ClinicalNotesBean bean = null;

		int row = sessionsTable.getSelectedRow();
		LabFrame frame = null;
		if (row == -1) {
			int choice = -1;
			choice = CommonUtil.yesNoDialog(mainPanel, "No Session was Selected " +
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

	private void openTableEditor(ActionEvent e) {

		new TableEditor(this, alertTable).open();

	}

	private void removeSelectedAlerts(ActionEvent e) {
		int[] rows = alertTable.getSelectedRows();
		// Highest index first, so earlier removals do not shift later ones
		for (int i = rows.length - 1; i >= 0; i--) {
			alerts.remove(rows[i]);
		}
		refreshAlerts();
	}

	private void showSearchDialog(ActionEvent e) {
		customerSearchDialog.setLocationRelativeTo(this);
		customerSearchDialog.setVisible(true);
	}

	private void openInitialSession(ActionEvent e) {

		if (!(currentPanel instanceof LifeStatusPanel)) {
			InitialSessionPanel panel = new InitialSessionPanel(this);
			((GroupLayout) clinicalButtonsPanel.getLayout()).replace(
					currentPanel, panel);
			currentPanel = panel;
			sessionButton.setEnabled(false);
		}
	}

	private void onCustomerPanelHidden(ComponentEvent e) {

		System.out.println("Cust Panel hidden");

		if (sessionOpen) {
			CommonUtil
					.confirmDialog(this, "The Patient was not saved", "DATA NOT SAVED");
			customerTabbedPane.setSelectedComponent(customerTab);
		}
		setCustomerLabelsVisible(false);


	}

	private void searchCustomers(ActionEvent e) {
		Vector managedList = findCustomers(lastNameSearchField.getText(),
				firstNameSearchField.getText(), idSearchField.getText(), lookupAccountField.getText());
		CustomerListItem listItem = new CustomerListItem(managedList);
		customerList.setModel(listItem);

	}

	private void selectCustomer(ActionEvent e) {
		clinicalFlag = true;
		CustomerListItem listItem = (CustomerListItem) customerList.getSelectedValue();
		if (listItem == null) {
			JOptionPane.showConfirmDialog(this, "No Customer is selected", "OK", JOptionPane.DEFAULT_OPTION);
			return;
		}
		currentCustomer = listItem.getCustomer();
		loadCustomer();
	}

	private void openPatientDialog(ActionEvent e) {

		reloadGroups();
		dialog4.setLocationRelativeTo(this);
		dialog4.setVisible(true);


	}

	private void newCustomer(ActionEvent e) {
		contentPanel.repaint();

		currentCustomer = new CustomerBean();
		firstNameField.setText(currentCustomer.getFirstName());
		lastNameField.setText(currentCustomer.getLastName());
		addressField.setText(currentCustomer.getAddress());
		cityField.setText(currentCustomer.getCity());
		zipField.setText(currentCustomer.getZipCode());
		stateField.setText(currentCustomer.getState());
		cellField.setText(currentCustomer.getCell());
		dobPicker.setDate(currentCustomer.getDob());
		maleRadio.setSelected(false);
		femaleRadio.setSelected(false);
		faxField.setText(currentCustomer.getFax());
		emailField.setText(null);
		middleInitialField2.setText(currentCustomer.getMiddleInitial());
		referringNpiField.setText(currentCustomer.getReferringNpi());
		referringProviderField.setText(currentCustomer.getReferringProvider());
		ssnField.setText(currentCustomer.getSsn());
		clearCustomerLabels();
		updateMinorAlert();
		homePhoneField.setText(null);



	}

	void clearCustomerLabels() {
		customerNameLabel.setText(null);
		dobLabel2.setText(null);
		accountNumberValueLabel.setText(null);
		accountNumberLabel.setText(null);
	}

	public void refreshCustomerLabels() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

		if (currentCustomer.getDob() != null) {
			String d = sdf.format(currentCustomer.getDob());

			dobLabel2.setText(d);
		}
		customerNameLabel.setText(currentCustomer.getFirstName() + " " + currentCustomer.getLastName());
		accountNumberValueLabel.setText(String.valueOf(currentCustomer.getId()));
		setCustomerLabelsVisible(true);
	}

	void setCustomerLabelsVisible(boolean flag) {
		if (currentCustomer == null) {
			dobLabel2.setVisible(false);
			customerNameLabel.setVisible(false);
			accountNumberValueLabel.setVisible(false);
			accountNumberLabel.setVisible(false);
			return;
		}
		dobLabel2.setVisible(flag);
		customerNameLabel.setVisible(flag);
		accountNumberValueLabel.setVisible(flag);
		accountNumberLabel.setVisible(flag);
	}

	private void onKeyPressed(KeyEvent e) {
		System.out.println("Key Pressed");
		sessionOpen = true;

	}

	private void openConsent(ActionEvent e) {
		if (currentCustomer == null) {
			currentCustomer = new CustomerBean();
		}
		saveCustomer();
		Conscent conscentDialog = new Conscent(currentCustomer);
		conscentDialog.setVisible(true);
	}

	private void openPatientInsurance(ActionEvent e) {
		if (currentCustomer == null) {
			currentCustomer = new CustomerBean();
		}
		saveCustomer();
		PatientInsurance insuranceDialog = new PatientInsurance(currentCustomer);
		insuranceDialog.setVisible(true);
	}

	private void saveCustomer(ActionEvent e) {

		try {
			ProviderComboModel model = (ProviderComboModel) providerCombo.getSelectedItem();
			if (model == null || model.getProvider() == null || model.getProvider().getId() == null) {
				JOptionPane
						.showConfirmDialog(this, "Patient provider is not set", "Error", JOptionPane.DEFAULT_OPTION);
				return;
			}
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

	private void deleteCustomer(ActionEvent e) {
		InitialSessionSaver saver = new InitialSessionSaver();
		saver.delete(currentCustomer);
		verifyCustomerFields();
		newCustomer(e);
		searchCustomers(e);
		currentCustomer = null;
	}

	private void openGroupDialog(ActionEvent e) {


		if (currentCustomer == null) {
			currentCustomer = new CustomerBean();
		}
		showProviderDialog();
		billingDialog.setLocationRelativeTo(this);
		billingDialog.setVisible(true);
	}

	private void onCustomerPanelHiddenUnsaved(ComponentEvent e) {
		System.out.println("Cust Panel hidden");
		if (sessionOpen) {
			CommonUtil
					.confirmDialog(this, "The Patient was not saved", "DATA NOT SAVED");
			customerTabbedPane.setSelectedComponent(customerTab);
		}
	}

	private void openClinicalSession(ActionEvent e) {
		if (!(currentPanel instanceof ClinicalSession)) {
			ClinicalSession session = null;
			if (pendingSession != null) {
				session = new ClinicalSession(this, pendingSession);
				pendingSession = null;
			} else {
				session = new ClinicalSession(this);
			}

			GroupLayout cLayout = (GroupLayout) clinicalButtonsPanel.getLayout();
			cLayout.replace(currentPanel, session);
			this.currentPanel = session;
			sessionButton.setEnabled(false);

		}
	}

	private void openInitialProblem(ActionEvent e) {
		if (!(currentPanel instanceof InitialProblem)) {
			JComponent panel = buildNotesComponent();
			((GroupLayout) clinicalButtonsPanel.getLayout()).replace(currentPanel, panel);
			currentPanel = panel;
			sessionButton.setEnabled(false);

		}

	}

	private JComponent buildNotesComponent() {
		JPanel panel = null;
		ProviderBean provider = ProviderSpecialty.findNotesProvider(clinicalNotes.get(0));
		if (provider == null) {
			provider = currentCustomer.getProviderBean();
		}
		ProviderSpecialty providerSpecialty = new ProviderSpecialty();
		if (providerSpecialty.isPsychiatric(provider)) {
			panel = new InitialProblem(this, clinicalNotes.get(0));
		} else if (providerSpecialty.isPhysician(provider)) {
			panel = new SoapNotes(this, null, clinicalNotes.get(0));
		} else {
			//The provider is not specialized for the moment we default to SoapNotes
			panel = new SoapNotes(this, null, clinicalNotes.get(0));
		}
		return panel;
	}

	private void returnToMainPanel(ActionEvent e) {

		sessionButton.setEnabled(true);
		if (currentPanel != mainPanel) {
			((GroupLayout) clinicalButtonsPanel.getLayout()).replace(
					currentPanel, mainPanel);
			currentPanel = mainPanel;

		}
		loadClinicalNotes();
	}


}
