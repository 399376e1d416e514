package com.braritro.emed.swing;

import com.braritro.emed.AppointmentWindow;
import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.CptCategoryListModel;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.InsuranceInfoDao;
import com.braritro.emed.LicenseManager;
import com.braritro.emed.ProviderDao;
import com.braritro.emed.data.AlertBean;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.EmergencyContact;
import com.braritro.emed.data.GroupBean;
import com.braritro.emed.data.InsuranceInfoBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.model.CompanyComboModel;
import com.braritro.emed.model.ProviderComboModel;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

public class MainFrame extends JFrame {
	private JPanel mainPanel;
	private JDialog dialog1 ;
	private JMenuItem menuItem11 ;
	private JMenu menu8 ;
	private JCheckBox acceptAssignmentBox ;
	private JTextField textField1 ;
	private JButton button2 ;
	private JButton button4 ;
	private JTable alertTable ;
	private JPanel billingContainer ;
	private JButton button18 ;
	private JButton button19 ;
	private JButton button20 ;
	private JPanel clinicalButtonsPanel;
	private JPanel clinicalInfoPanel ;
	private JTable sessionsTable ;
	private JScrollPane scrollPane2 ;
	private JButton button21 ;
	private JComboBox comboBox1 ;
	private JMenuItem menuItem12 ;
	private JTextField deaField ;
	private JTextField emailField ;
	private JTextField emergencyCellField ;
	private JTextField emergencyFirstNameField ;
	private JTextField emergencyLastNameField ;
	private JComboBox comboBox2 ;
	private JTextField emergencyPhoneField ;
	private JButton button27 ;
	private JTable insuranceTable ;
	private JLabel label1 ;
	private JMenu menu9 ;
	private JTextField licenseField ;
	private JDialog appointmentsCheckDialog ;
	private JPanel demographicsPanel ;
	private JPanel insurancePanel ;
	private JTabbedPane mainTabbedPane ;
	private JMenu menu10 ;
	private JTabbedPane customerTabbedPane ;
	private JPanel billingPanel ;
	private JTextField companyPhoneField ;
	private JButton button46 ;
	private JTextField addressField2 ;
	private JList specialtyList ;
	private JComboBox comboBox5 ;
	private JTextField cityField2 ;
	private JComboBox comboBox6 ;
	private JDialog providerDialog ;
	private JTextField providerEmailField ;
	private JTextField companyFaxField ;
	private JTextField companyNameField ;
	private JTextField middleInitialField ;
	private JTextField companyPolicyField ;
	private JTextField npiField ;
	private JTable providerTable ;
	private JTextField companyGroupField ;
	private JTextField companyStateField ;
	private JTextField companyZipField ;
	private JCheckBox activeCheckBox ;
	private JTextField taxonomyField ;
	private JPanel balanceDefaultPanel ;
	private JPanel billsContentPanel ;
	private JPanel alertsPanel ;
	private JPanel panel26 ;
	private JButton sessionButton;

	private void editInsurance(ActionEvent e) {
		int selected = insuranceTable.getSelectedRow();
		if (selected < 0) {
			JOptionPane.showConfirmDialog(
					this,
					"<html><font color=red><b>No Provider Selected ... </b></font></html> ",
					"OK", JOptionPane.DEFAULT_OPTION);
			return;
		}
		InsuranceInfoBean insuranceInfoBean = insurances.get(selected);
		InsuranceInfo insuranceInfo = new InsuranceInfo(this);
		insuranceInfo.fillForm(insuranceInfoBean);
		insuranceInfo.setVisible(true);
	}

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
		specialtyList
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
		Object selections[] = specialtyList.getSelectedValues();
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
		if (companyGroupField.getText().isEmpty()
				&& npiField.getText().isEmpty()) {
			CommonUtil.confirmDialog(providerDialog,
					"SSN or NPI is required. One of them is required.",
					"Missing Data");
			return false;
		}
		return CommonUtil.verifyComponent(addressField2)
				&& CommonUtil.verifyComponent(cityField2)
				&& CommonUtil.verifyComponent(companyStateField)
				&& CommonUtil.verifyComponent(companyZipField)
				&& CommonUtil.verifyComponent(companyNameField)
				&& CommonUtil.verifyComponent(companyPolicyField)
				&& CommonUtil.verifyComponent(companyGroupField)
				&& CommonUtil.verifyComponent(companyPhoneField)
				&& CommonUtil.verifyComponent(companyFaxField);
	}
	/**
	 * 
	 * @return a populated ProviderBean
	 */
	private ProviderBean collectProviderBean() {
		ProviderBean providerBean;
		if (start == 0) {
			providerBean = new ProviderBean();
		} else {
			providerBean = providers.get(start);
		}
		System.out.println("Provider Identifier: " + id);
		providerBean.setId(id);
		providerBean.setAddress(addressField2.getText());
		providerBean.setCity(cityField2.getText());
		providerBean.setFirstName(companyNameField.getText());
		providerBean.setLastName(companyPolicyField.getText());
		providerBean.setMiddleInitial(middleInitialField.getText());
		providerBean.setNpi(npiField.getText());
		providerBean.setSsn(companyGroupField.getText());
		providerBean.setState(companyStateField.getText());
		providerBean.setZipCode(companyZipField.getText());
		providerBean.setPhone(companyPhoneField.getText());
		providerBean.setFax(companyFaxField.getText());
		providerBean.setAcceptAssigment(acceptAssignmentBox.isSelected());
		providerBean.setEmail(providerEmailField.getText());
		providerBean.setDea(deaField.getText());
		providerBean.setLicNum(licenseField.getText());
		providerBean.setCredentials((String) comboBox6.getSelectedItem());
		providerBean.setTaxonomyCode(taxonomyField.getText());

		CompanyComboModel selectedModel = (CompanyComboModel) comboBox1
				.getSelectedItem();
		if (selectedModel != null) {
			providerBean.setCompanyBean(selectedModel.getCompany());
		}
		Object selections[] = specialtyList.getSelectedValues();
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
		addressField2.setText(providerBean.getAddress());
		cityField2.setText(providerBean.getCity());
		companyNameField.setText(providerBean.getFirstName());
		companyPolicyField.setText(providerBean.getLastName());
		middleInitialField.setText(providerBean.getMiddleInitial());
		npiField.setText(providerBean.getNpi());
		companyGroupField.setText(providerBean.getSsn());
		companyStateField.setText(providerBean.getState());
		companyZipField.setText(providerBean.getZipCode());
		companyPhoneField.setText(providerBean.getPhone());
		companyFaxField.setText(providerBean.getFax());
		taxonomyField.setText(providerBean.getTaxonomyCode());
		deaField.setText(providerBean.getDea());
		licenseField.setText(providerBean.getLicNum());
		acceptAssignmentBox
				.setSelected((providerBean.getAcceptAssigment() == null ? false
						: providerBean.getAcceptAssigment().booleanValue()));
		emailField.setText(providerBean.getEmail());
		CompanyComboModel model = new CompanyComboModel(
				providerBean.getCompanyBean());
		comboBox1.setSelectedItem(model);
		if (providerBean.getCredentials() != null) {
			comboBox6.setSelectedItem(providerBean.getCredentials());
		}
		if (providerBean.getCptCategoryBean() != null) {
			for (CptCategoryBean categoryBean : (Collection<CptCategoryBean>) providerBean
					.getCptCategoryBean()) {
				CptCategoryListModel listModel = new CptCategoryListModel(
						categoryBean);
				specialtyList.setSelectedValue(listModel, false);
			}
		}
	}
	/**
	 * Loads and displays a list of clinical notes for the current customer.
	 */
	private void loadClinicalNotes() {
		clinicalNotes = new ClinicalNotesDao().findNotes(currentCustomer,
				offset, pageSize);
		if (clinicalNotes.size() == 0) {
			button27.setEnabled(false);
		} else {
				button27.setEnabled(true);
		}
		Object tableData[][] = new Object[clinicalNotes.size()][4];
		sessionButton.setEnabled(true);
		for (int i = 0; i < clinicalNotes.size(); i++) {
			ClinicalNotesBean clinicalNotesBean = clinicalNotes.get(i);
			tableData[i][0] = clinicalNotesBean.getId();
			Date procedureDate;
			if (clinicalNotesBean.getSessionScheduleBean() != null) {
				procedureDate = new Date(clinicalNotesBean
						.getSessionScheduleBean().getStartTime());
				Date billableProcedureDate = getProcedureDate(clinicalNotesBean);
				if (procedureDate.equals(billableProcedureDate) == false) {
					procedureDate = billableProcedureDate;
				}
				String formattedTime;
				SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
				String formattedProcedureDate = dateFormat
						.format(procedureDate);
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
		if (clinicalNotes.size() > 0) {
			button46.setVisible(true);
		} else {
			button46.setVisible(false);
		}
	}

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

	private void reloadProviders(ComponentEvent e) {
		providers = new ProviderDao().listProviders();
		refreshProviderTable();
	}

	private void openCompanySetup(ActionEvent e) {
		new CompanySetup().setVisible(true);
	}

	private void openInsuranceInfo(ActionEvent e) {
		new InsuranceInfo(this).setVisible(true);
	}

	private void newProvider(ActionEvent e) {
		initialized = false;
		showProviderDialog();
	}

	/** Shared method for initializing the Provider Form */
	public void showProviderDialog() {
		loadCompanies();
		fillProviderForm(new ProviderBean());
		activeCheckBox.setSelected(false);
		providerDialog.setLocationRelativeTo(this);
		providerDialog.setVisible(true);
		id = null;
		specialtyList.setModel(new CptCategoryListModel(loadCptCategories()));
	}

	public void startProviderSetup(WizardFrame wizard, boolean flag) {
		this.wizard = wizard;
		this.initialized = flag;
		showProviderDialog();
	}

	private void onInsuranceShown(ComponentEvent e) {
		refreshInsuranceTable();
	}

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
		insuranceTable.setModel(innerTableModel);
	}
	/**
	 * Launches the appointment window
	 */
	private void launchWizard(ActionEvent e) {
		ProviderComboModel providerComboModel = (ProviderComboModel) comboBox5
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
		emergencyContact.setRelationship((String) comboBox2.getSelectedItem());
		return emergencyContact;
	}

	private void fillEmergencyContact() {
		EmergencyContact emergencyContact = null;
		if (currentCustomer != null
				&& currentCustomer.getEmergencyContact() != null) {
			emergencyContact = currentCustomer.getEmergencyContact();
			emergencyCellField.setText(emergencyContact.getCell());
			emergencyFirstNameField.setText(emergencyContact.getFirstName());
			emergencyLastNameField.setText(emergencyContact.getLastName());
			emergencyPhoneField.setText(emergencyContact.getPhone());
			comboBox2.setSelectedItem(emergencyContact.getRelationship());
		} else {
			emergencyCellField.setText(null);
			emergencyFirstNameField.setText(null);
			emergencyLastNameField.setText(null);
			emergencyPhoneField.setText(null);
		}
	}

	private void refreshAlerts() {
		if (alerts.size() == 0) {
			return;
		}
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

	private CustomerBean currentCustomer = null;

	List<ProviderBean> providers = null;
	Long id = null;

	List<InsuranceInfoBean> insurances = null;

	int start = 0;

	List<CustomerBean> customers = null;

	List<CompanyBean> companies = null;

	private Component currentPanel = null;

	private boolean clinicalFlag = true;

	List<GroupBean> groups = null;

	List<ClinicalNotesBean> clinicalNotes = null;

	Component billingComponent = demographicsPanel;

	Component insuranceTab = this.insurancePanel;

	Component balanceComponent = this.balanceDefaultPanel;

	Component alertsTab = this.alertsPanel;

	Component billsComponent = this.billsContentPanel;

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
	public static boolean dirty = false;

	public void showCustomerPanel(CustomerBean customerBean) {
		currentCustomer = customerBean;
		refreshCustomerLabels();
		customerTabbedPane
				.setVisible(true);
		customerTabbedPane
				.setSelectedComponent(billingContainer);
		mainTabbedPane
				.setSelectedComponent(customerTabbedPane);
		showBilling();

	}

	public void showCustomerInfo(CustomerBean customerBean) {
		currentCustomer = customerBean;
		refreshCustomerLabels();
		mainTabbedPane
				.setSelectedComponent(customerTabbedPane);
		customerTabbedPane
				.setSelectedComponent(billingPanel);
		customerTabbedPane
				.setVisible(true);

	}

	public void showClinicalSession(CustomerBean customerBean,
			SessionScheduleBean pendingSession) {
		mainTabbedPane
				.setSelectedComponent(customerTabbedPane);
		customerTabbedPane
				.setSelectedComponent(clinicalInfoPanel);

		customerTabbedPane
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
		GroupLayout layout = (GroupLayout) this.clinicalButtonsPanel
				.getLayout();
		if (currentPanel != null) {
			layout.replace(currentPanel, clinicalPanel);
		} else {
			layout.replace(mainPanel, clinicalPanel);
		}
		flag = true;
		currentPanel = clinicalPanel;


	}

	/** Puts the main panel back in place of the current panel */
	public void showMainPanel() {
		GroupLayout layout = (GroupLayout) this.clinicalButtonsPanel
				.getLayout();
		layout.replace(currentPanel, this.mainPanel);
		currentPanel = mainPanel;
	}

	public CustomerBean getCustomer() {
		return currentCustomer;
	}

	public void setCustomer(CustomerBean customerBean) {
		this.currentCustomer = customerBean;
	}

	public List<ClinicalNotesBean> getClinicalNotes() {
		return clinicalNotes;
	}

	public JDialog getClinicalDialog() {
		return appointmentsCheckDialog;
	}

}
