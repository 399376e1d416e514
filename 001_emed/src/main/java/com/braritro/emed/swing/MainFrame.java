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

public class MainFrame extends JFrame {
    
    List<ProviderBean> providers = null;
    Long selectedId = null;
    List<InsuranceInfoBean> insurances = null;
    int count = 0;
    List<CompanyBean> companies = null;
    List<ClinicalNotesBean> clinicalNotes = null;
    boolean flag = false;
    Component defaultFocus = this.panel26;
    List<AlertBean> alerts = null;
    List<ProviderComboModel> providerModels;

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
    private JButton button5;
    private JButton addInsuranceButton;
    private JButton button7;
    private JButton addProviderButton;
    private JTextField addressField;
    private JLabel label1;
    private JPanel cardPanelUnused;
    private JScrollPane alertsScrollPane;
    private JTable alertTable;
    private JMenu backupMenu;
    private JScrollPane mainScrollPane;
    private JMenuItem billingOptionsItem;
    private JPanel billingContainer;
    private JButton appointmentSchedulerButton;
    private JLabel cellLabel;
    private JTextField cellField;
    private JTextField cityField;
    private JLabel cityLabel;
    private JButton button10;
    private JButton button11;
    private JButton button12;
    private JPanel clinicalButtonsPanel;
    private JPanel clinicalInfoPanel;
    private JTable sessionsTable;
    private JScrollPane notesScrollPane;
    private JButton button13;
    private JButton button14;
    private JMenuItem loadCodesItem;
    private JComboBox comboBox1;
    private JMenuItem menuItem4;
    private JMenuItem manageCodesItem;
    private JPanel billsPanel;
    private JPanel balancePanel;
    private JList groupCustomerList;
    private JPanel contentPanel;
    private JButton button15;
    private JList customerList;
    private JDialog customerSearchDialog;
    private JList searchResultsList;
    private JPanel panel8;
    private JPanel customerTab;
    private JButton button16;
    private JButton button17;
    private JMenuItem databaseBackupItem;
    private JTextField deaField;
    private JButton button18;
    private JButton button19;
    private JButton button20;
    private JButton button21;
    private DatePicker dobPicker;
    private JLabel dobLabel;
    private JTabbedPane billingTabs;
    private JButton button22;
    private JTextField emailField;
    private JLabel emailLabel;
    private JMenuItem emailOptionsItem;
    private JCheckBox checkBox2;
    private JLabel emergencyFirstNameLabel;
    private JTextField emergencyCellField;
    private JLabel emergencyCellLabel;
    private JTextField emergencyFirstNameField;
    private JTextField emergencyLastNameField;
    private JLabel emergencyLastNameLabel;
    private JComboBox comboBox2;
    private JLabel label9;
    private JTextField emergencyPhoneField;
    private JLabel emergencyPhoneLabel;
    private JButton button23;
    private JDialog billingDialog;
    private JMenuItem exitItem;
    private JTextField faxField;
    private JLabel faxLabel;
    private JRadioButton femaleRadio;
    private JTextField firstNameField;
    private JLabel firstNameLabel;
    private JTextField searchFirstNameField;
    private JLabel label13;
    private JMenuItem globalOptionsItem;
    private JButton button24;
    private JDialog dialog4;
    private JTextField groupNameField;
    private JTextField groupNameDisplayField;
    private JLabel groupNameLabel;
    private JScrollPane groupTableScrollPane;
    private JTable groupTable;
    private JButton button25;
    private JLabel accountNumberValueLabel;
    private JLabel accountNumberLabel;
    private JLabel customerNameLabel;
    private JLabel dobLabel2;
    private JTextField homePhoneField;
    private JLabel homePhoneLabel;
    private JButton button26;
    private JButton button27;
    private JPanel batchPanel;
    private JButton button28;
    private JButton button29;
    private JButton button30;
    private JPanel panel12;
    private JPanel panel13;
    private JTable insuranceTable;
    private JButton button31;
    private JButton button32;
    private JButton button33;
    private JButton button34;
    private JButton button35;
    private JButton button36;
    private JButton button37;
    private JLabel label20;
    private JLabel label21;
    private JLabel label22;
    private JLabel deaLabel;
    private JLabel label24;
    private JLabel checkingForLabel;
    private JLabel label26;
    private JLabel label27;
    private JLabel label28;
    private JLabel label29;
    private JLabel label30;
    private JLabel label31;
    private JLabel label32;
    private JLabel groupNameDialogLabel;
    private JLabel label34;
    private JLabel label35;
    private JLabel copyrightLabel;
    private JLabel label37;
    private JLabel label38;
    private JLabel iconLabel;
    private JLabel label40;
    private JLabel label41;
    private JLabel label42;
    private JLabel label43;
    private JLabel label44;
    private JLabel label45;
    private JLabel label46;
    private JMenu menu3;
    private JMenuBar menuBar1;
    private JPanel cardPanel;
    private JPanel lookupButtonsPanel;
    private JPanel panel16;
    private JPanel iconPanel;
    private JScrollPane lookupScrollPane;
    private JScrollPane cardScrollPane;
    private JScrollPane scrollPane8;
    private JScrollPane scrollPane9;
    private JSeparator detailsVerticalSeparator;
    private JSeparator emergencyVerticalSeparator;
    private JSeparator separator3;
    private JSeparator separator4;
    private JSeparator separator5;
    private JSeparator separator6;
    private JSeparator detailsHorizontalSeparator;
    private JSeparator clinicalHorizontalSeparator;
    private JSeparator payersVerticalSeparator;
    private JSeparator providerHorizontalSeparator;
    private JSeparator searchHorizontalSeparator;
    private JSeparator separator12;
    private JSeparator groupHorizontalSeparator;
    private JSeparator groupVerticalSeparator;
    private JButton button38;
    private JTextField lastNameField;
    private JLabel label47;
    private JTextField searchLastNameField;
    private JLabel label48;
    private JTextField licenseField;
    private JMenuItem licenseItem;
    private JDialog appointmentsCheckDialog;
    private JTextField lookupAccountField;
    private JButton button39;
    private JTextField lastNameSearchField;
    private JTextField firstNameSearchField;
    private JTextField idSearchField;
    private JPanel demographicsPanel;
    private JMenuBar menuBar;
    private JPanel insurancePanel;
    private JTabbedPane mainTabbedPane;
    private JRadioButton maleRadio;
    private ButtonGroup buttonGroup;
    private JComboBox maritalStatusCombo;
    private JLabel label49;
    private JButton button40;
    private JTextField middleInitialField2;
    private JLabel label50;
    private JButton button41;
    private JButton button42;
    private JDialog dialog7;
    private JButton button43;
    private JButton button44;
    private JMenu menu4;
    private JLabel orLabelSearchTop;
    private JComboBox providerCombo;
    private JLabel detailsProviderLabel;
    private JTabbedPane customerTabbedPane;
    private JPanel billingPanel;
    private JTextField companyPhoneField;
    private JLabel label52;
    private JLabel label53;
    private JButton button45;
    private JButton button46;
    private JButton button47;
    private JTextField addressField2;
    private JLabel label54;
    private JList specialtyList;
    private JComboBox comboBox5;
    private JTextField cityField2;
    private JLabel label55;
    private JComboBox comboBox6;
    private JDialog providerDialog;
    private JTextField providerEmailField;
    private JTextField companyFaxField;
    private JTextField companyNameField;
    private JLabel label56;
    private JTextField middleInitialField;
    private JLabel label57;
    private JTextField companyPolicyField;
    private JTextField npiField;
    private JLabel label58;
    private JPanel panel20;
    private JScrollPane providersScrollPane;
    private JTable providerTable;
    private JLabel label59;
    private JTextField companyGroupField;
    private JLabel label60;
    private JTextField companyStateField;
    private JLabel label61;
    private JTextField companyZipField;
    private JLabel label62;
    private JButton button48;
    private JLabel label63;
    private JTextField referringNpiField;
    private JLabel label64;
    private JTextField referringProviderField;
    private JButton button49;
    private JButton button50;
    private JPanel panel22;
    private JMenuItem menuItem12;
    private JCheckBox activeCheckBox;
    private JButton button51;
    private JButton button52;
    private JButton button53;
    private JLabel label65;
    private JLabel label66;
    private JTextField ssnField;
    private JLabel label67;
    private JTextField searchSsnField;
    private JLabel label68;
    private JTextField stateField;
    private JLabel label69;
    private JMenu systemMenu;
    private JTextField taxonomyField;
    private JPanel balanceDefaultPanel;
    private JPanel billsContentPanel;
    private JPanel alertsPanel;
    private JPanel panel26;
    private JMenuItem menuItem11;
    private JButton sessionButton;
    private JButton button55;
    private JComboBox comboBox7;
    private JLabel label70;
    private JTextField zipField;
    private JLabel label71;
    private JLabel label72;

    /**
     * Creates new form MainFrame
     */
    public MainFrame() {
        initComponents();
	dobPicker.addDateListener(new DateEventListener() {
	    @Override
	    public void dateChanged(DateEvent event) {
		updateMinorAlert();		
	    }	    
	});

	loadDatabase();
	URL imgUrl = PrintImage.class.getResource("/icon.gif");
	setIconImage(Toolkit.getDefaultToolkit().getImage(imgUrl));
	Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	this.setLocation((int) dim.getWidth() / 2 - this.getBounds().width / 2,
		(int) dim.getHeight() / 2 - this.getBounds().height / 2);

	new TableEditor(this, alertTable).start();

	System.out.println("Main Thread: " + Thread.currentThread().getId());
    }

    public void display() {
	setVisible(true);
    }

    public boolean isReady() {
	return LicenseManager.getInstance().isLicensed();
    }
    
    public void loadDatabase() {
	boolean exit = false;

	try {
	    loadCompanies();
	    loadProviders();

	    CommonUtil.setDialogIcon(providerDialog);
	    CommonUtil.setDialogIcon(customerSearchDialog);
	    CommonUtil.setDialogIcon(billingDialog);
	    CommonUtil.setDialogIcon(dialog4);
	    CommonUtil.setDialogIcon(appointmentsCheckDialog);

	} catch (Throwable e) {
	    e.printStackTrace();
	    JOptionPane.showConfirmDialog(this, CommonUtil.errorHtml("Problem Happened During the loading of the database... <br/> Another EzMedPro Instance might be running"), "ERROR", JOptionPane.DEFAULT_OPTION);
	    exit = true;

	} finally {
	    setTitle("EZ MED PRO");
	}
	if (exit) {
	    System.exit(-1);
	}
    }

    private void loadProviders() {
	ProviderComboBuilder builder = new ProviderComboBuilder();
	providerModels = builder.buildComboModels();
	providers = builder.getProviders();

	ComboBoxModel model2 = comboBox5.getModel();
	if (model2 instanceof ProviderComboModel) {
	    ProviderComboModel model = (ProviderComboModel) model2;
	    fillComboBox(comboBox5, providerModels);
	} else {
	    comboBox5.setModel(new ProviderComboModel(providerModels));
	}

	ComboBoxModel model3 = providerCombo.getModel();
	if (model3 instanceof ProviderComboModel) {
	    ProviderComboModel model = (ProviderComboModel) model3;
	    fillComboBox(providerCombo, providerModels);
	} else {
	    providerCombo.setModel(new ProviderComboModel(providerModels));
	}

	specialtyList.setModel(new CptCategoryListModel(loadCptCategories()));

	validate();
    }
    
    private void fillComboBox(JComboBox box, List list){
	box.removeAllItems();
	for (int i = 0; i < list.size(); i++) {
	    box.insertItemAt(list.get(i), i);
	}
    }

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

    private void loadCompanies() {
	Vector<CompanyComboModel> models = new Vector<CompanyComboModel>();
	CompanyDao dao = new CompanyDao();
	List<CompanyBean> list = companies = dao.listCompanies();
	for (CompanyBean bean : list) {
	    models.add(new CompanyComboModel(bean));
	}
	comboBox1.setModel(new CompanyComboModel(models));
    }

    public List<CompanyBean> getCompanies() {
	return companies;
    }
    
}
