package com.braritro.emed.swing;

import com.braritro.date.DatePicker;
import com.braritro.emed.CustomerListItem;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.Claim;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.CustomerGroup;
import com.braritro.emed.data.EmergencyContact;
import com.braritro.emed.data.GroupBean;
import com.braritro.emed.data.PatientInsuranceBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.ClaimBuilder;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.model.CompanyComboModel;
import com.braritro.emed.model.ProviderComboModel;
import com.braritro.emed.print.PrintImage;
import com.braritro.emed.swing.billing.BillingPanel;
import com.braritro.emed.GroupDao;
import com.braritro.emed.util.EmedException;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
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
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.table.DefaultTableModel;

public class MainFrame extends javax.swing.JFrame {

    private JPanel mainPanel;
    private JScrollPane listScrollPane;
    private JButton newCustomerButton;
    private JButton searchCustomerButton;
    private JMenu fileMenu;
    private JTextField accountSearchField;
    private JButton groupsButton;
    private JButton billingButton;
    private JButton reportsButton;
    private JButton sessionsButton;
    private JButton settingsButton;
    private JButton exitButton;
    private JTextField addressField;
    private JLabel titleLabel;
    private JPanel headerPanel;
    private JScrollPane cardScrollPane;
    private JTable appointmentTable;
    private JMenu helpMenu;
    private JScrollPane alertsScrollPane;
    private JMenuItem exitMenuItem;
    private JPanel billingContainer;
    private JButton closeButton;
    private JLabel statusLabel;
    private JTextField cellField;
    private JTextField cityField;
    private JLabel customerLabel;
    private JPanel contentPanel;
    private JTable sessionsTable;
    private JComboBox companyCombo;
    private JList groupCustomerList;
    private JPanel customerPanel;
    private JDialog customerSearchDialog;
    private JList searchResultsList;
    private DatePicker dobPicker;
    private JTextField emailField;
    private JCheckBox reminderCheckBox;
    private JTextField emergencyCellField;
    private JTextField emergencyFirstNameField;
    private JTextField emergencyLastNameField;
    private JTextField emergencyPhoneField;
    private JDialog emergencyContactDialog;
    private JTextField faxField;
    private JRadioButton femaleRadio;
    private JTextField firstNameField;
    private JTextField searchFirstNameField;
    private JDialog groupsDialog;
    private JTextField groupNameField;
    private JTextField groupNameDisplayField;
    private JTable groupTable;
    private JButton minorAlertButton;
    private JTextField homePhoneField;
    private JPanel toolbarPanel;
    private JScrollPane groupScrollPane;
    private JTextField lastNameField;
    private JTextField searchLastNameField;
    private JPanel demographicsPanel;
    private JRadioButton maleRadio;
    private JComboBox maritalStatusCombo;
    private JTextField middleInitialField;
    private JButton addToGroupButton;
    private JDialog reportDialog;
    private JComboBox providerCombo;
    private JTextField companyPhoneField;
    private JTextField companyAddressField;
    private JList specialtyList;
    private JTextField companyCityField;
    private JDialog providerDialog;
    private JTextField companyFaxField;
    private JTextField companyNameField;
    private JTextField companyPolicyField;
    private JTextField companyGroupField;
    private JTextField companyStateField;
    private JTextField companyZipField;
    private JTextField referringNpiField;
    private JTextField referringProviderField;
    private JPanel reportContainer;
    private JCheckBox activeCheckBox;
    private JTextField ssnField;
    private JTextField searchSsnField;
    private JTextField stateField;
    private JPanel reportPlaceholderPanel;
    private JButton sessionButton;
    private JComboBox employmentStatusCombo;
    private JTextField zipField;

    private CustomerBean currentCustomer = null;
    List<ProviderBean> providers = null;
    Long selectedId = null;
    List<CustomerBean> customers = null;
    List<CompanyBean> companies = null;
    private Component currentPanel = null;

    // true: the customer search picks the current patient; false: it adds the customer to a group
    private boolean clinicalFlag = true;
    List<GroupBean> groups = null;
    List<ClinicalNotesBean> clinicalNotes = null;

    Component billingComponent = demographicsPanel;
    Component balanceComponent = balanceDefaultPanel;
    Component alertsTab=alertsPanel;
    Component billsComponent=billsContentPanel;

    // when set, refreshCustomer keeps the current panel once instead of returning to the main panel
    boolean flag = false;

    Component reportComponent = reportPlaceholderPanel;
    boolean initialized = false;
    int pageSize = 25;
    public static boolean dirty = false;

    private void viewSession(ActionEvent evt) {
        int selectedRow = sessionsTable.getSelectedRow();
        if (selectedRow == -1) {
            CommonUtil.confirmDialog(mainPanel,
                    "No Session was Selected \n"
                    + "Select a Session and click View Session", "Session Editing");
            return;
        }
        ClinicalNotesBean theSelectedClinicalNotesBean = clinicalNotes.get(selectedRow);
        ClinicalSession clinicalSession = new ClinicalSession(this, theSelectedClinicalNotesBean);
        GroupLayout groupLayout = (GroupLayout) contentPanel.getLayout();
        groupLayout.replace(currentPanel, clinicalSession);
        currentPanel = clinicalSession;
        sessionButton.setEnabled(false);
    }

    private void printSession(ActionEvent evt) {
        sessionsTable.getSelectedRows();

        currentCustomer=new InitialSessionSaver().findCustomer(currentCustomer.getId());
        if(currentCustomer.getPatientInsuranceBeans().isEmpty()){
            CommonUtil.confirmDialog(this, "The Patient does not have an Insurance", "No Insurance");
            return;
        }
        int selectedRow = sessionsTable.getSelectedRow();
        if (selectedRow == -1) {
            CommonUtil.confirmDialog(mainPanel,
                    "No Session was Selected \n"
                    + "Select a Session and click View Session", "Session Editing");
            return;
        }
        ClinicalNotesBean theSelectedClinicalNotesBean = clinicalNotes.get(selectedRow);
        ClaimBuilder claimBuilder = new ClaimBuilder();
        Claim claim = claimBuilder.buildClaim(theSelectedClinicalNotesBean);
        new PrintImage(claim);

    }

    private void onSessionPanelVisible(ComponentEvent evt) {
        System.out.println("Session Panel Visible");
        refreshCustomer();
    }

    public void refreshCustomer() {
        if (currentCustomer == null) {
            clinicalFlag = true;
            customerSearchDialog.setLocationRelativeTo(this);
            customerSearchDialog.setVisible(true);
        } else {
            loadClinicalNotes();
        }
        if (this.currentPanel == null) {
            this.currentPanel = mainPanel;
        }
        if (!flag) {
            this.setCurrentPanel(mainPanel);
        } else {
            flag = false;
        }
    }

    private void showBilling() {
        BillingPanel b = new BillingPanel(this, currentCustomer, false);
        GroupLayout groupLayout1 = (GroupLayout) billingContainer.getLayout();
        if (billingComponent == null) {
            billingComponent = demographicsPanel;
        }
        groupLayout1.replace(billingComponent, b);
        billingComponent = b;
    }

    private void onBillingShown(ComponentEvent evt) {
        showBilling();
    }

    private void onReportShown(ComponentEvent evt) {
        ReportPanel rp = new ReportPanel();
        if (!(this.reportComponent instanceof ReportPanel)) {
            GroupLayout groupLayout1 = (GroupLayout) reportContainer.getLayout();
            groupLayout1.replace(reportPlaceholderPanel, rp);
            reportComponent = rp;
        }
    }

    private void openUserPreferences(ActionEvent evt) {
        UserOptions uo = new UserOptions();
        uo.showPreferences();
    }

    private void onCompanyChanged(ItemEvent evt) {
        System.out.println("Item State Clicked");
        if (this.activeCheckBox.isSelected()) {
            System.out.println("Item State Changed");
        }
        CompanyComboModel m = (CompanyComboModel) companyCombo.getSelectedItem();
        if (m == null) {
            return;
        }
        if (this.activeCheckBox.isSelected()) {
            companyAddressField.setText(m.getCompany().getAddress());
            companyCityField.setText(m.getCompany().getCity());
            companyZipField.setText(m.getCompany().getZipCode());
            companyStateField.setText(m.getCompany().getState());
            companyPhoneField.setText(m.getCompany().getCompanyPhone());
            companyFaxField.setText(m.getCompany().getFax());
        }

    }

    private void exitApplication(ActionEvent evt) {
        System.exit(0);
    }

    private void closeCompanyDialog(ActionEvent evt) {
        CommonUtil.clearVerifier(companyAddressField.getInputVerifier());
        CommonUtil.clearVerifier(companyCityField.getInputVerifier());
        CommonUtil.clearVerifier(companyStateField.getInputVerifier());
        CommonUtil.clearVerifier(companyZipField.getInputVerifier());
        CommonUtil.clearVerifier(companyNameField.getInputVerifier());
        CommonUtil.clearVerifier(companyPolicyField.getInputVerifier());
        CommonUtil.clearVerifier(companyGroupField.getInputVerifier());
        CommonUtil.clearVerifier(companyPhoneField.getInputVerifier());
        CommonUtil.clearVerifier(companyFaxField.getInputVerifier());
        CommonUtil.clearVerifier(specialtyList.getInputVerifier());

        providerDialog.dispose();
    }

    private void openUserAccount(ActionEvent evt) {
        UserOptions user = new UserOptions();
        user.showAccount();
    }

    private void openLicenseManager(ActionEvent evt) {
        new LicenseMgmt(this);
    }

    private void showReportDialog(ActionEvent evt) {
        reportDialog.setLocationRelativeTo(groupsDialog);
        reportDialog.setVisible(true);
    }

    private void onGroupKeyReleased(KeyEvent evt) {
        loadSelectedGroup();
    }

    private void onGroupClicked(MouseEvent evt) {
        loadSelectedGroup();
    }

    private void loadSelectedGroup() {
        int selectedRow = groupTable.getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        GroupBean bean = groups.get(selectedRow);
        groupNameDisplayField.setText(bean.getGroupName());
        Vector v = new Vector();
        for (CustomerGroup c : (Collection<CustomerGroup>) bean.getCustomerGroups()) {
            v.add(new CustomerListItem(c.getCustomerBean()));
        }
        groupCustomerList.setModel(new CustomerListItem(v));
    }

    private void saveGroup(ActionEvent evt) {
        int selectedRow = groupTable.getSelectedRow();
        try{
        GroupBean bean = buildGroupBean(selectedRow);
        GroupDao groupDao = new GroupDao();
        groupDao.save(bean);
        
        reloadGroups();
        }catch(EmedException ex){
            ex.printStackTrace();
            JOptionPane.showConfirmDialog(groupsDialog, ex.getMessage(), "Error", JOptionPane.DEFAULT_OPTION);
        }
        
    }

    private void closeGroupsDialog(ActionEvent evt) {
        groupsDialog.dispose();
    }

    private void insertGroup(ActionEvent evt) {
        int selectedRow = groupTable.getSelectedRow();
        if (selectedRow < 0) {
            CommonUtil.confirmDialog(groupsDialog, "Select a Group from List and\nClick Save button", "Error");
            return;
        }
       try{
        GroupBean bean = buildGroupBean(selectedRow);
        
        GroupDao groupDao = new GroupDao();
        groupDao.insert(bean);
        
        reloadGroups();
       } catch(EmedException ex){
           ex.printStackTrace();
           JOptionPane.showConfirmDialog(groupsDialog, ex.getMessage(), "Error", JOptionPane.DEFAULT_OPTION);
       }
    }

    private GroupBean buildGroupBean(int selectedRow) {
        GroupBean bean = null;
        Collection<CustomerGroup> customerGroups = new HashSet();

        if (groupNameField.getText().isEmpty()) {
            CommonUtil.confirmDialog(groupsDialog, "The Group Name is empty\n"
                    + "Please enter a name", "Error");
            return null;
        }

        if (selectedRow < 0) {
            bean = new GroupBean();
        } else {
            bean = groups.get(selectedRow);
        }
        bean.setGroupName(groupNameField.getText());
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

    private void reloadGroups() {
        GroupDao groupDao = new GroupDao();
        groups = groupDao.findAllGroups();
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
        groupDao.removeCustomer(item.getCustomer(), bean.getId());

        groupCustomerList.setModel(newModel);
    }

    private void selectSearchedCustomer(ActionEvent evt) {
        CustomerListItem item = (CustomerListItem) searchResultsList.getSelectedValue();
        if (item == null) {
            JOptionPane.showConfirmDialog(customerSearchDialog, "No Customer is selected", "OK", JOptionPane.DEFAULT_OPTION);
            return;
        }

        if (!clinicalFlag) {
            ListModel model = groupCustomerList.getModel();
            if (model instanceof CustomerListItem) {
                CustomerListItem newModel = (CustomerListItem) model;
                newModel.getItems().add(item);
                groupCustomerList.setModel(newModel);
            } else {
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
        customerSearchDialog.dispose();

    }

    private void runCustomerSearch(ActionEvent evt) {
        Vector v = findCustomers(searchFirstNameField.getText(), searchLastNameField.getText(), searchSsnField.getText(), accountSearchField.getText());
        searchResultsList.setModel(new CustomerListItem(v));
    }

    private void openCustomerSearch(ActionEvent evt) {
        clinicalFlag = false;
        customerSearchDialog.setVisible(true);
    }

    public void setCurrentPanel(Component c) {
        if (!this.currentPanel.equals(c)) {
            GroupLayout groupLayout = (GroupLayout) contentPanel.getLayout();
            groupLayout.replace(currentPanel, c);
            currentPanel = c;
        }
    }

    private void deleteEmergencyContact(ActionEvent evt) {
        EmergencyContact contact = currentCustomer.getEmergencyContact();
        if (contact != null && contact.getId() > 0) {
            InitialSessionSaver initialSessionSaver = new InitialSessionSaver();
            initialSessionSaver.deleteEmergencyContact(contact);
        }
        emergencyContactDialog.dispose();
    }

    private void saveEmergencyContact(ActionEvent evt) {
        if (!validateEmergencyContact()) {
            return;
        }
        EmergencyContact contact = collectEmergencyContact();

        if (currentCustomer.getEmergencyContact() != null && currentCustomer.getEmergencyContact().getId() > 0) {
            InitialSessionSaver initialSessionSaver = new InitialSessionSaver();
            initialSessionSaver.updateEmergencyContact(contact);
        }
        currentCustomer.setEmergencyContact(contact);
        emergencyContactDialog.dispose();
    }

    private boolean validateEmergencyContact() {
        return CommonUtil.verifyComponent(emergencyFirstNameField)
                && CommonUtil.verifyComponent(emergencyLastNameField)
                && CommonUtil.verifyComponent(emergencyPhoneField)
                && CommonUtil.verifyComponent(emergencyCellField);
    }

    private void verifyEmergencyFields() {
        CommonUtil.clearVerifier(emergencyFirstNameField.getInputVerifier());
        CommonUtil.clearVerifier(emergencyLastNameField.getInputVerifier());
        CommonUtil.clearVerifier(emergencyPhoneField.getInputVerifier());
        CommonUtil.clearVerifier(emergencyCellField.getInputVerifier());
    }

    private void cancelEmergencyContact(ActionEvent evt) {
        verifyEmergencyFields();
        emergencyContactDialog.dispose();
    }

    private void openCptCategoryFrame(ActionEvent evt) {

        CptCategroyDiagnosticFrame cat = new CptCategroyDiagnosticFrame();
        cat.setLocationRelativeTo(this);
        cat.setVisible(true);
    }

    private void updateMinorAlert() {

        int age = CommonUtil.ageInYears(dobPicker.getDate().getTime());
        if (age < 18) {
            minorAlertButton.setVisible(true);
        } else {
            minorAlertButton.setVisible(false);
        }
    }

    private void onNoAction(ActionEvent evt) {
    }

    public void saveCustomer() {
        if (currentCustomer == null) {
            currentCustomer = new CustomerBean();
        }
        currentCustomer.setFirstName(firstNameField.getText());
        currentCustomer.setLastName(lastNameField.getText());
        currentCustomer.setAddress(addressField.getText());
        currentCustomer.setCity(cityField.getText());
        currentCustomer.setZipCode(zipField.getText());
        currentCustomer.setState(stateField.getText());
        currentCustomer.setCell(cellField.getText());
        currentCustomer.setTel(homePhoneField.getText());
        currentCustomer.setDob(dobPicker.getDate());
        currentCustomer.setEmploymentStatus((String) employmentStatusCombo.getSelectedItem());
        currentCustomer.setFax(faxField.getText());
        currentCustomer.setGender(maleRadio.isSelected() ? "M" : "F");
        currentCustomer.setMaritalStatus((String) maritalStatusCombo.getSelectedItem());
        currentCustomer.setMiddleInitial(middleInitialField.getText());
        currentCustomer.setReferringNpi(referringNpiField.getText());
        currentCustomer.setReferringProvider(referringProviderField.getText());
        currentCustomer.setEmail(emailField.getText());
        currentCustomer.setSsn(ssnField.getText());
        boolean isReminder = reminderCheckBox.isSelected();
        currentCustomer.setReminder(isReminder);
        currentCustomer.setSessionScheduleBeans(null);
        ProviderComboModel providerComboModel = (ProviderComboModel) providerCombo.getSelectedItem();

        currentCustomer.setProviderBean(providerComboModel.getProvider());
        currentCustomer.setClinicalNotesBeans(null);
        refreshCustomerLabels();
        if (currentCustomer.getPatientInsuranceBeans() != null) {
            for (PatientInsuranceBean patientInsuranceBean : (Collection<PatientInsuranceBean>) currentCustomer.getPatientInsuranceBeans()) {
                if (patientInsuranceBean.getRelationToInsured().equalsIgnoreCase("Self")) {
                    patientInsuranceBean.setDob(currentCustomer.getDob());
                }

            }
        }
        customerPanel.validate();
        
    }

    public void loadCustomer() {

        if (currentCustomer == null) {
            return;
        }

        firstNameField.setText(currentCustomer.getFirstName());
        lastNameField.setText(currentCustomer.getLastName());
        addressField.setText(currentCustomer.getAddress());
        cityField.setText(currentCustomer.getCity());
        zipField.setText(currentCustomer.getZipCode());
        stateField.setText(currentCustomer.getState());
        cellField.setText(currentCustomer.getCell());

        System.out.println("DDDD: " + currentCustomer.getDob());
        dobPicker.setDate(currentCustomer.getDob());
        System.out.println("DDDD: " + dobPicker.getDate());
        homePhoneField.setText(currentCustomer.getTel());
        try {
            if (currentCustomer.getGender().equals("M")) {
                maleRadio.setSelected(true);
            } else {
                femaleRadio.setSelected(true);
            }
        } catch (Exception e) {
        }
        employmentStatusCombo.setSelectedItem(currentCustomer.getEmploymentStatus());
        faxField.setText(currentCustomer.getFax());
        maritalStatusCombo.setSelectedItem(currentCustomer.getMaritalStatus());
        middleInitialField.setText(currentCustomer.getMiddleInitial());
        referringNpiField.setText(currentCustomer.getReferringNpi());
        referringProviderField.setText(currentCustomer.getReferringProvider());
        emailField.setText(currentCustomer.getEmail());
        ssnField.setText(currentCustomer.getSsn());
        providerCombo.setSelectedItem(new ProviderComboModel(currentCustomer.getProviderBean()));
        providerCombo.validate();
        updateMinorAlert();
        refreshCustomerLabels();
        if (currentCustomer.getReminder() != null) {
            reminderCheckBox.setSelected(currentCustomer.getReminder());
        } else {
            reminderCheckBox.setSelected(false);
        }

    }

    private boolean validateCustomerFields() {
        return CommonUtil.verifyComponent(firstNameField)
                && CommonUtil.verifyComponent(lastNameField)
                && CommonUtil.verifyComponent(addressField)
                && CommonUtil.verifyComponent(cityField)
                && CommonUtil.verifyComponent(zipField)
                && CommonUtil.verifyComponent(stateField)
                && CommonUtil.verifyComponent(emailField);
    }

    private void verifyCustomerFields() {
        CommonUtil.clearVerifier(firstNameField.getInputVerifier());
        CommonUtil.clearVerifier(lastNameField.getInputVerifier());
        CommonUtil.clearVerifier(addressField.getInputVerifier());
        CommonUtil.clearVerifier(cityField.getInputVerifier());
        CommonUtil.clearVerifier(zipField.getInputVerifier());
        CommonUtil.clearVerifier(stateField.getInputVerifier());
        CommonUtil.clearVerifier(emailField.getInputVerifier());
        emailField.setInputVerifier(null);
    }

    public Vector<CustomerListItem> findCustomers(String fn, String ln, String ssn, String accountNumber) {
        InitialSessionSaver i = new InitialSessionSaver();
        CustomerBean cus = new CustomerBean();
        cus.setFirstName(fn.trim().isEmpty() ? null : fn);
        cus.setLastName(ln.trim().isEmpty() ? null : ln);
        cus.setSsn(ssn.trim().isEmpty() ? null : ssn);
        String acc = accountNumber.trim().isEmpty() ? null : accountNumber;

        Vector<CustomerListItem> v = new Vector();
        // a purely numeric account number looks the customer up directly
        if (acc != null && acc.matches("[0-9]+")) {
            System.out.println("Account Matched....");
            CustomerBean bean = i.findCustomer(new Integer(acc).intValue());
            v.add(new CustomerListItem(bean));
        } else {
            customers = i.searchCustomers(cus);
            Collections.sort(customers);


            for (CustomerBean b : customers) {
                v.add(new CustomerListItem(b));
            }
        }
        return v;
    }
}
