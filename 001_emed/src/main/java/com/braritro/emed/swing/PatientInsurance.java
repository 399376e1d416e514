/*
 * Lists a patient's insurance policies in one dialog and edits a single policy in a second dialog,
 * both owned by this otherwise empty panel. Construction builds all components, opens the list,
 * fills its table from the customer's PatientInsuranceBean set and prefills the insured fields
 * from the customer while the relation is Self. View and New load payer names through
 * InsuranceInfoDao and open the form; Save and Delete turn the fields into a bean with
 * buildInsuranceBean and pass it to InitialSessionSaver. selectedInsurance decides whether Save
 * adds or edits, and primaryCount drives the warning about several Active Primary policies.
 */
package com.braritro.emed.swing;

import com.braritro.date.DatePicker;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.InsuranceInfoDao;
import com.braritro.emed.AmountVerifier;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.RequiredFieldVerifier;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.InsuranceInfoBean;
import com.braritro.emed.data.PatientInsuranceBean;
import com.braritro.emed.model.InsuranceComboModel;

import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

/**
 * The panel adds no child components to itself: its own GroupLayout only reserves an empty area,
 * and every visible control lives in insuranceDialog or insuranceListDialog, which initComponents
 * creates and the handlers show or dispose.
 */
public class PatientInsurance extends JPanel {

    /**
     * Patient whose policies are listed and edited; it stays null with the no-argument
     * constructor, and loadInsuranceTable returns early in that case.
     */
    private CustomerBean customer = null;
    /**
     * Combo model that loadInsuranceNames builds from every InsuranceInfoBean the DAO returns;
     * populateForm sets its selection before installing it on insuranceNameCombo again.
     */
    private InsuranceComboModel insuranceModel = null;
    /**
     * Policy currently open in the form. viewInsurance sets it to the bean matching the chosen row
     * and newInsurance clears it; when it is set, buildInsuranceBean writes the fields into this
     * same object, so Save then edits the bean already held in the customer's set instead of
     * adding one.
     */
    private PatientInsuranceBean selectedInsurance = null;
    /**
     * Number of listed policies whose status contains Primary, recounted from zero on each
     * loadInsuranceTable. A value above 1 triggers the warning when the list dialog is shown and
     * after a save. Example: statuses Active Primary, Active Primary and Terminated give 2, so the
     * warning appears.
     */
    private int primaryCount;

    /**
     * Builds and shows the list dialog without a customer, so the table keeps the five-column
     * placeholder model from initComponents and no form fields are prefilled.
     */
    public PatientInsurance() {
        showInsuranceList();
    }

    /**
     * Order matters: showInsuranceList creates the components that loadInsuranceTable and
     * populateFromCustomer then write into. The list dialog is a JDialog made with no arguments
     * and so is modeless, which means showing it returns at once and the table and form are filled
     * right after it appears.
     */
    public PatientInsurance(CustomerBean customer) {
        this.customer = customer;
        showInsuranceList();
        loadInsuranceTable();
        // Runs with the relation combo's default selection, which is Self, so the insured fields
        // start as the customer's own details.
        populateFromCustomer();
    }

    /**
     * Creates every component, centers the list dialog on this panel and shows it; the form dialog
     * only gets its icon here and stays hidden until New or View opens it.
     */
    private void showInsuranceList() {
        initComponents();

        // Centering must happen before setVisible so the dialog first appears in its final place
        // rather than at the origin its bounds give it.
        insuranceListDialog.setLocationRelativeTo(this);
        insuranceListDialog.setVisible(true);
        // Both dialogs get the icon from CommonUtil.setDialogIcon, the hidden form included, so it
        // is in place whenever the form is later opened.
        CommonUtil.setDialogIcon(insuranceDialog);
        CommonUtil.setDialogIcon(insuranceListDialog);
    }

    /**
     * Copies the customer's own address, city, ZIP, state, birth date, phone and name into the
     * insured fields, but only while the relation combo reads Self; Spouse, Child and Other leave
     * the fields as they are, and a null selection returns at once.
     */
    private void populateFromCustomer() {

        String relation = (String) this.relationCombo.getSelectedItem();
        if (relation == null) return;
        if (relation.equals("Self")) {
            addressField.setText(customer.getAddress());
            cityField.setText(customer.getCity());
            zipField.setText(customer.getZipCode());
            stateField.setText(customer.getState());
            dobPicker.setDate(customer.getDob());
            phoneField.setText(customer.getTel());
            firstNameField.setText(customer.getFirstName());
            middleInitialField.setText(customer.getMiddleInitial());
            lastNameField.setText(customer.getLastName());
            // Gender M selects the male radio; any other value selects the female radio, and the
            // ButtonGroup clears the other one.
            if (customer.getGender().equals("M"))
                maleRadio.setSelected(true);
            else
                femaleRadio.setSelected(true);
            dobPicker.setDate(customer.getDob());
        }
    }

    /**
     * Rebuilds the list table from the customer's policy set, one row per bean with name, status
     * and insured ID, recounting primaryCount on the way. Rows follow the set's iteration order.
     * The new three-column model replaces the five-column placeholder, so column 2 becomes the
     * insured ID that viewInsurance reads back.
     */
    private void loadInsuranceTable() {
        primaryCount = 0;
        // The count is reset before this check, so a null customer or null set leaves primaryCount
        // at zero and the table as it was.
        if (customer == null || customer.getPatientInsuranceBeans() == null) return;

        // The array is sized to the set up front and i fills one row per bean, so every row is
        // written exactly once.
        Object[][] data = new Object[customer.getPatientInsuranceBeans().size()][3];
        int i = 0;
        for (PatientInsuranceBean pib : customer.getPatientInsuranceBeans()) {
            // A substring test, so any status containing Primary counts; of the statusCombo
            // choices only Active Primary matches.
            if (pib.getInsuranceStatus().indexOf("Primary") >= 0)
                primaryCount++;
            // The name is read through the bean's InsuranceInfoBean, so each listed policy is
            // expected to have one attached.
            data[i][0] = pib.getInsuranceInfoBean().getInsuranceName();
            data[i][1] = pib.getInsuranceStatus();
            data[i][2] = pib.getInsuredId();
            i++;
        }

        String[] colheaders = {"Insurance Name", "Status", "Insurance Number"};
        // A plain DefaultTableModel reports every column as Object and every cell as editable,
        // unlike the placeholder model's overrides it replaces.
        DefaultTableModel dtm = new DefaultTableModel();
        dtm.setDataVector(data, colheaders);
        // Installing a new model replaces the table's columns and rows together and drops any
        // current row selection.
        insuranceTable.setModel(dtm);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any of them is configured, so listeners and layouts
        // below may refer to controls declared further down.
        insuranceDialog = new JDialog();
        firstNameLabel = new JLabel();
        lastNameLabel = new JLabel();
        firstNameField = new JTextField();
        middleInitialField = new JTextField();
        lastNameField = new JTextField();
        dobLabel = new JLabel();
        maleRadio = new JRadioButton();
        maleLabel = new JLabel();
        femaleLabel = new JLabel();
        femaleRadio = new JRadioButton();
        insuredIdLabel = new JLabel();
        insuredIdField = new JTextField();
        nameSeparator = new JSeparator();
        addressLabel = new JLabel();
        addressField = new JTextField();
        cityLabel = new JLabel();
        cityField = new JTextField();
        zipLabel = new JLabel();
        zipField = new JTextField();
        stateLabel = new JLabel();
        stateField = new JTextField();
        phoneLabel = new JLabel();
        phoneField = new JTextField();
        middleLabel = new JLabel();
        groupLabel = new JLabel();
        groupField = new JTextField();
        employerLabel = new JLabel();
        employerField = new JTextField();
        planLabel = new JLabel();
        planField = new JTextField();
        identitySeparator = new JSeparator();
        addressSeparator = new JSeparator();
        planSeparator = new JSeparator();
        saveButton = new JButton();
        deleteButton = new JButton();
        copayLabel = new JLabel();
        copayField = new JTextField();
        insuranceNameLabel = new JLabel();
        // Raw-typed combo; loadInsuranceNames later gives it a model whose items are
        // InsuranceComboModel objects.
        insuranceNameCombo = new JComboBox<>();
        statusLabel = new JLabel();
        statusCombo = new JComboBox<>();
        effectiveDateLabel = new JLabel();
        // The birth date and effective date use the DatePicker from com.braritro.date; their
        // getDate and setDate values pass straight to and from the bean.
        dobPicker = new DatePicker();
        effectiveDatePicker = new DatePicker();
        relationLabel = new JLabel();
        relationCombo = new JComboBox<>();
        closeInsuranceButton = new JButton();
        genderGroup = new ButtonGroup();
        // Second top-level dialog, holding the policy table and the New, View and Close buttons.
        insuranceListDialog = new JDialog();
        tableScrollPane = new JScrollPane();
        insuranceTable = new JTable();
        newInsuranceButton = new JButton();
        viewInsuranceButton = new JButton();
        closeListButton = new JButton();

        // Form dialog; its bounds fix the first-shown size at 720 by 500 at the origin until
        // setLocationRelativeTo moves it.
        insuranceDialog.setTitle("Insurance Information");
        insuranceDialog.setBounds(new Rectangle(0, 0, 720, 500));
        insuranceDialog.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N

        firstNameLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        firstNameLabel.setText("Insured First Name");

        lastNameLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        lastNameLabel.setText("Insured Last name");

        firstNameField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        // Swing consults an InputVerifier when focus tries to leave the field; validateInputs
        // checks this field again through CommonUtil.verifyComponent before a save.
        firstNameField.setInputVerifier(new RequiredFieldVerifier());

        middleInitialField.setColumns(1);
        middleInitialField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N

        lastNameField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        lastNameField.setInputVerifier(new RequiredFieldVerifier());

        dobLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        dobLabel.setText("DOB");

        // Putting both radios in one ButtonGroup keeps at most one of them selected. Neither
        // starts selected, and buildInsuranceBean saves any state other than female selected as M.
        genderGroup.add(maleRadio);
        maleRadio.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        maleRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        maleRadio.setMargin(new Insets(0, 0, 0, 0));

        maleLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        maleLabel.setText("Male");

        femaleLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        femaleLabel.setText("Female");

        genderGroup.add(femaleRadio);
        femaleRadio.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        femaleRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        femaleRadio.setMargin(new Insets(0, 0, 0, 0));

        insuredIdLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        insuredIdLabel.setText("Insured ID Number");

        insuredIdField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        insuredIdField.setInputVerifier(new RequiredFieldVerifier());

        addressLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        addressLabel.setText("Insured Street");

        addressField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        addressField.setInputVerifier(new RequiredFieldVerifier());

        cityLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        cityLabel.setText("City");

        cityField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        cityField.setInputVerifier(new RequiredFieldVerifier());

        zipLabel.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        zipLabel.setText("ZIP");

        zipField.setColumns(5);
        zipField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        zipField.setInputVerifier(new RequiredFieldVerifier());

        stateLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        stateLabel.setText("State");

        stateField.setColumns(2);
        stateField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        stateField.setText(" "); // NOI18N
        stateField.setInputVerifier(new RequiredFieldVerifier());

        phoneLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        phoneLabel.setText("Tel. Number");

        phoneField.setColumns(10);
        phoneField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N

        middleLabel.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        middleLabel.setText("Middle");

        groupLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        groupLabel.setText("Group Or FECA Number");

        groupField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N

        employerLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        employerLabel.setText("Employer/School Name");

        employerField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        employerField.setInputVerifier(new RequiredFieldVerifier());

        planLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        planLabel.setText("Plan");

        planField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        // Plan and state carry a RequiredFieldVerifier as well, but validateInputs and
        // clearInputVerifiers do not include them, so they are checked only when focus leaves
        // those fields.
        planField.setInputVerifier(new RequiredFieldVerifier());

        saveButton.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        saveButton.setText("Save");
        // Save and Delete both go through buildInsuranceBean, so each acts on whatever the form
        // currently holds, not on the stored policy.
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveInsurance(evt);
            }
        });

        deleteButton.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                deleteInsurance(evt);
            }
        });

        copayLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        copayLabel.setText("Copay  $");

        copayField.setColumns(6);
        copayField.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        // Default copay shown in a fresh form; AmountVerifier checks the text, while
        // validateInputs lets an empty copay pass and buildInsuranceBean stores it as null.
        copayField.setText("35.00"); // NOI18N
        copayField.setInputVerifier(new AmountVerifier());

        insuranceNameLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        insuranceNameLabel.setText("Insurance Name");

        insuranceNameCombo.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N

        statusLabel.setFont(new Font("Dialog", Font.PLAIN, 10)); // NOI18N
        statusLabel.setText("Status");

        statusCombo.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        // Only Active Primary contains Primary, so it is the one status loadInsuranceTable counts
        // toward the warning; the display strings themselves are stored as the policy status.
        statusCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Active Primary", "Active Secondary", "Active Third", "Terminated"}));

        effectiveDateLabel.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
        effectiveDateLabel.setText("Effective Date");

        relationLabel.setFont(new Font("Dialog", Font.PLAIN, 11)); // NOI18N
        relationLabel.setText("Relation To Insured");

        relationCombo.setFont(new Font("Dialog", Font.PLAIN, 11)); // NOI18N
        // Self is first, so the new DefaultComboBoxModel selects it and the customer constructor's
        // populateFromCustomer prefills the insured fields.
        relationCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Self", "Spouse", "Child", "Other"}));
        // JComboBox fires one ItemEvent for the deselected item and another for the newly selected
        // one, so populateFromCustomer runs twice per change; both calls read the current
        // selection and give the same result.
        relationCombo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                onRelationChanged(evt);
            }
        });

        closeInsuranceButton.setFont(new Font("Dialog", Font.PLAIN, 11)); // NOI18N
        closeInsuranceButton.setText("Close");
        closeInsuranceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeInsuranceDialog(evt);
            }
        });

        // GroupLayout needs every component placed in both the horizontal and the vertical group;
        // the fixed gaps and sizes below arrange the form's label and field rows, the separators
        // and the button row.
        GroupLayout insuranceDialogLayout = new GroupLayout(insuranceDialog.getContentPane());
        insuranceDialog.getContentPane().setLayout(insuranceDialogLayout);
        // Horizontal arrangement: the address rows, the employer and plan rows, the button bar,
        // the full-width separators and the identity block of name, birth, gender, relation,
        // status and IDs, laid side by side as parallel alternatives.
        insuranceDialogLayout.setHorizontalGroup(
                insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addGap(45, 45, 45)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(cityLabel)
                                                        .addComponent(phoneLabel)))
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addGap(39, 39, 39)
                                                .addComponent(addressLabel)))
                                .addGap(36, 36, 36)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(phoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addComponent(cityField, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                                                .addGap(53, 53, 53)
                                                .addComponent(zipLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(zipField, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                                                .addGap(28, 28, 28)
                                                .addComponent(stateLabel)
                                                .addGap(24, 24, 24)
                                                .addComponent(stateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(addressField))
                                .addContainerGap(698, Short.MAX_VALUE))
                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(employerLabel)
                                        .addComponent(planLabel))
                                .addGap(22, 22, 22)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addComponent(planField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED, 118, Short.MAX_VALUE)
                                                .addComponent(copayLabel)
                                                .addGap(41, 41, 41)
                                                .addComponent(copayField, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(employerField, GroupLayout.PREFERRED_SIZE, 326, GroupLayout.PREFERRED_SIZE))
                                .addGap(692, 692, 692))
                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                .addGap(144, 144, 144)
                                .addComponent(saveButton)
                                .addGap(189, 189, 189)
                                .addComponent(deleteButton)
                                .addGap(168, 168, 168)
                                .addComponent(closeInsuranceButton)
                                .addContainerGap(502, Short.MAX_VALUE))
                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(planSeparator, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1180, Short.MAX_VALUE)
                                        .addComponent(addressSeparator, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1180, Short.MAX_VALUE)
                                        .addComponent(nameSeparator, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1180, Short.MAX_VALUE)
                                        .addComponent(identitySeparator, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1180, Short.MAX_VALUE))
                                .addContainerGap())
                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(insuranceNameLabel)
                                        .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(insuredIdLabel)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(dobLabel)
                                                        .addComponent(firstNameLabel)))
                                        .addComponent(relationLabel))
                                .addGap(28, 28, 28)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(firstNameField, Alignment.LEADING)
                                                        .addComponent(dobPicker, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(middleLabel)
                                                        .addComponent(femaleLabel)
                                                        .addComponent(maleLabel))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(femaleRadio)
                                                        .addComponent(middleInitialField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(maleRadio))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(effectiveDateLabel)
                                                        .addComponent(lastNameLabel, Alignment.LEADING))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(lastNameField)
                                                        .addComponent(effectiveDatePicker, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                                                .addComponent(insuredIdField, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                                                                                .addGap(28, 28, 28)
                                                                                .addComponent(groupLabel))
                                                                        .addComponent(insuranceNameCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(ComponentPlacement.RELATED))
                                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                                .addComponent(relationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(statusLabel)
                                                                .addGap(30, 30, 30)))
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(groupField, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(statusCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addGap(486, 486, 486))
        );
        // Vertical arrangement from top to bottom: insurance name, relation with status, insured
        // and group IDs, a separator, the name and birth block beside middle initial, gender and
        // last name with effective date, then address, phone, employer, plan with copay and the
        // buttons.
        insuranceDialogLayout.setVerticalGroup(
                insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(insuranceNameLabel)
                                        .addComponent(insuranceNameCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addGap(7, 7, 7)
                                                .addComponent(relationLabel))
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(relationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(statusLabel)
                                                        .addComponent(statusCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(insuredIdLabel)
                                        .addComponent(insuredIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(groupLabel)
                                        .addComponent(groupField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(15, 15, 15)
                                .addComponent(identitySeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(firstNameLabel)
                                                        .addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                                .addGap(12, 12, 12)
                                                                .addComponent(dobLabel))
                                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(dobPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(middleLabel)
                                                        .addComponent(middleInitialField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(femaleRadio)
                                                        .addComponent(femaleLabel))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(maleLabel)
                                                        .addComponent(maleRadio)))
                                        .addGroup(insuranceDialogLayout.createSequentialGroup()
                                                .addGroup(insuranceDialogLayout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(lastNameLabel)
                                                        .addComponent(lastNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(effectiveDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(effectiveDateLabel))))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(nameSeparator, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
                                .addGap(19, 19, 19)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(addressLabel)
                                        .addComponent(addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(stateLabel)
                                        .addComponent(stateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cityLabel)
                                        .addComponent(cityField, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(zipLabel)
                                        .addComponent(zipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(phoneLabel)
                                        .addComponent(phoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(addressSeparator, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(employerLabel)
                                        .addComponent(employerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(12, 12, 12)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(planLabel)
                                        .addComponent(planField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(copayLabel)
                                        .addComponent(copayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addComponent(planSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(35, 35, 35)
                                .addGroup(insuranceDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(saveButton)
                                        .addComponent(deleteButton)
                                        .addComponent(closeInsuranceButton))
                                .addContainerGap(73, Short.MAX_VALUE))
        );

        // The list dialog starts at 660 by 300 at the origin; showInsuranceList centers it on this
        // panel before showing it.
        insuranceListDialog.setBounds(new Rectangle(0, 0, 660, 300));
        // componentShown fires each time the list dialog becomes visible, and the handler reads
        // primaryCount as it stands at that moment.
        insuranceListDialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent evt) {
                warnIfMultiplePrimary(evt);
            }
        });

        // Placeholder with four empty rows and five columns; it stays only until
        // loadInsuranceTable installs the customer's three-column model.
        insuranceTable.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null}
                },
                new String[]{
                        "", "Insurance Name", "Status", "Insurance Number", "Insurance Type"
                }
        ) {
            // Reported column types, indexed by column number; all five columns report String.
            Class[] columnClasses = new Class[]{
                    String.class, String.class, String.class, String.class, String.class
            };
            // Only column 0, the untitled first column, accepts edits.
            boolean[] editable = new boolean[]{
                    true, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                // Direct array lookup, matching the five columns this model was built with.
                return columnClasses[columnIndex];
            }

            @Override
            public boolean isCellEditable(int i, int i1) {
                // i is the row and i1 the column, so editability depends only on the column.
                return editable[i1];
            }
        });
        // Inside a scroll pane the table shows its column header and scrolls once rows exceed the
        // visible height.
        tableScrollPane.setViewportView(insuranceTable);

        newInsuranceButton.setFont(new Font("Dialog", Font.PLAIN, 12)); // NOI18N
        newInsuranceButton.setText("New Insurance");
        newInsuranceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                newInsurance(evt);
            }
        });

        viewInsuranceButton.setFont(new Font("Dialog", Font.PLAIN, 12)); // NOI18N
        viewInsuranceButton.setText("View Insurance");
        viewInsuranceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                viewInsurance(evt);
            }
        });

        closeListButton.setFont(new Font("Dialog", Font.PLAIN, 12)); // NOI18N
        closeListButton.setText("Close");
        closeListButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeInsuranceList(evt);
            }
        });

        // List layout: the table spans the dialog width and grows with it, with the three buttons
        // in a row kept 41 pixels above the bottom edge.
        GroupLayout insuranceListDialogLayout = new GroupLayout(insuranceListDialog.getContentPane());
        insuranceListDialog.getContentPane().setLayout(insuranceListDialogLayout);
        insuranceListDialogLayout.setHorizontalGroup(
                insuranceListDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(insuranceListDialogLayout.createSequentialGroup()
                                .addGap(109, 109, 109)
                                .addComponent(newInsuranceButton)
                                .addGap(73, 73, 73)
                                .addComponent(viewInsuranceButton)
                                .addGap(78, 78, 78)
                                .addComponent(closeListButton)
                                .addContainerGap(126, Short.MAX_VALUE))
                        .addComponent(tableScrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 689, Short.MAX_VALUE)
        );
        insuranceListDialogLayout.setVerticalGroup(
                insuranceListDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, insuranceListDialogLayout.createSequentialGroup()
                                .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, 22, Short.MAX_VALUE)
                                .addGroup(insuranceListDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(newInsuranceButton)
                                        .addComponent(viewInsuranceButton)
                                        .addComponent(closeListButton))
                                .addGap(41, 41, 41))
        );

        // The panel's own layout holds no components, only empty gaps giving it a preferred 574 by
        // 422 size that can shrink to zero or stretch.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 574, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 422, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs on every showing of the list dialog: with primaryCount at 2 or more a warning is shown
     * over that dialog, and at 0 or 1 nothing happens.
     */
    private void warnIfMultiplePrimary(ComponentEvent evt) {
        if (primaryCount > 1) {
            CommonUtil.confirmDialog(insuranceListDialog, "Only one Active Primary Insurance is allowed....\n Please update patient insurance", "WARNING");
        }
    }//GEN-LAST:event_warnIfMultiplePrimary

    /**
     * Passes the form's verifiers to CommonUtil.clearVerifier and disposes the dialog; nothing is
     * saved, and the fields keep their values for the next time the dialog is shown.
     */
    private void closeInsuranceDialog(ActionEvent evt) {
        clearInputVerifiers();
        insuranceDialog.dispose();
    }//GEN-LAST:event_closeInsuranceDialog

    /**
     * Re-runs the Self prefill whenever the relation selection changes, whether the user picked it
     * or populateForm set it.
     */
    private void onRelationChanged(ItemEvent evt) {
        populateFromCustomer();
    }

    /**
     * Finds the bean behind the selected table row and opens the form filled from it. The lookup
     * reads column 2, which loadInsuranceTable fills with the insured ID, and takes the first bean
     * in the customer's set whose insured ID equals it, so with two beans sharing an ID the set's
     * iteration order decides which opens.
     */
    private void viewInsurance(ActionEvent evt) {

        int rowidx = insuranceTable.getSelectedRow();
        // getSelectedRow gives -1 when no row is selected, so a message is shown and nothing
        // opens.
        if (rowidx < 0) {
            JOptionPane.showConfirmDialog(this, "<html><font color=red><b>No Insurance Selected ... </b></font></html> ",
                    "OK", JOptionPane.DEFAULT_OPTION);
            return;
        }
        // The row index is used on the model directly; the default JTable has no row sorter, so
        // view rows and model rows coincide.
        String policy = (String) insuranceTable.getModel().getValueAt(rowidx, 2);
        for (PatientInsuranceBean i : customer.getPatientInsuranceBeans()) {
            if (i.getInsuredId().equals(policy)) {
                this.selectedInsurance = i;
                break;
            }
        }
        // The names are loaded before populateForm so the payer combo has a fresh model to select
        // into.
        if (selectedInsurance != null) {
            loadInsuranceNames();
            populateForm(selectedInsurance);
            insuranceDialog.setLocationRelativeTo(this);
            insuranceDialog.setVisible(true);
        }
    }//GEN-LAST:event_viewInsurance

    /**
     * Disposes only the list dialog; the form dialog is left as it is.
     */
    private void closeInsuranceList(ActionEvent evt) {
        insuranceListDialog.dispose();
    }//GEN-LAST:event_closeInsuranceList

    /**
     * Deletes the policy shown in the form. The bean is built from the fields first, so after View
     * it is the same object as selectedInsurance, carrying any edits. After
     * InitialSessionSaver.delete succeeds the bean leaves the customer's set, the form closes and
     * the table and primaryCount are rebuilt; an exception keeps the bean in the set and the form
     * open and shows a message instead. Verifiers are cleared in finally, on both paths.
     */
    private void deleteInsurance(ActionEvent evt) {
        PatientInsuranceBean pb = buildInsuranceBean();

        InitialSessionSaver sessionSaver = new InitialSessionSaver();
        try {
            sessionSaver.delete(pb);
            // The loop only confirms that some bean shares pb's insured ID; pb itself is what gets
            // passed to remove, which matches by the set's own equality rules.
            for (PatientInsuranceBean i : customer.getPatientInsuranceBeans()) {
                if (i.getInsuredId().equals(pb.getInsuredId())) {
                    customer.getPatientInsuranceBeans().remove(pb);
                    // stop iterating: the set was just modified
                    break;
                }
            }
            insuranceDialog.dispose();
            // Rebuilding after removal recounts primaryCount, so deleting one of two Active
            // Primary policies brings it back to 1.
            loadInsuranceTable();
        } catch (Exception e) {
            // Perhaps trying to delete an item that is used in claim or other tables
            e.printStackTrace();
            JOptionPane.showConfirmDialog(this, "An error occured when trying to delete this insurance...\nThere are records referencing it.",
                    "OK", JOptionPane.DEFAULT_OPTION);
        } finally {
            // Runs whether the delete succeeded or failed, so the verifiers are cleared even when
            // the form stays open.
            clearInputVerifiers();
        }

    }//GEN-LAST:event_deleteInsurance

    /**
     * True only when each required field passes CommonUtil.verifyComponent. The && chain stops at
     * the first failure, so later fields are not checked in that call; for example a blank last
     * name returns false without looking at address, city, ZIP, employer or copay. The copay is
     * optional: empty text passes and any other text must pass its verifier.
     */
    private boolean validateInputs() {
        return (CommonUtil.verifyComponent(insuredIdField)
                && CommonUtil.verifyComponent(firstNameField)
                && CommonUtil.verifyComponent(lastNameField)
                && CommonUtil.verifyComponent(addressField)
                && CommonUtil.verifyComponent(cityField)
                && CommonUtil.verifyComponent(zipField)
                && CommonUtil.verifyComponent(employerField)
                && (copayField.getText().isEmpty() || CommonUtil.verifyComponent(copayField)));
    }

    /**
     * Hands the verifier of each field that validateInputs checks to CommonUtil.clearVerifier; it
     * runs when the form is closed and after every delete attempt.
     */
    private void clearInputVerifiers() {
        CommonUtil.clearVerifier(insuredIdField.getInputVerifier());
        CommonUtil.clearVerifier(firstNameField.getInputVerifier());
        CommonUtil.clearVerifier(lastNameField.getInputVerifier());
        CommonUtil.clearVerifier(addressField.getInputVerifier());
        CommonUtil.clearVerifier(cityField.getInputVerifier());
        CommonUtil.clearVerifier(zipField.getInputVerifier());
        CommonUtil.clearVerifier(employerField.getInputVerifier());
        CommonUtil.clearVerifier(copayField.getInputVerifier());
    }

    /**
     * Validates, builds the bean and stores it. A null selectedInsurance means New was used, so
     * the built bean is added to the customer's set; otherwise buildInsuranceBean has already
     * updated the bean held in the set. Storage is written only for a customer with a positive ID.
     * Then the table is rebuilt, the form closes and the warning appears if more than one primary
     * remains; any exception prints, shows a generic message and leaves the form open.
     */
    private void saveInsurance(ActionEvent evt) {

        // Failing validation returns before any bean is built, so neither the customer's set nor
        // storage changes.
        if (!validateInputs()) return;
        // The choice is read from selectedInsurance before the bean is built: newInsurance leaves
        // it null, viewInsurance sets it to the matched bean.
        boolean addNew = false;
        if (selectedInsurance == null)
            addNew = true;
        PatientInsuranceBean pb = buildInsuranceBean();
        try {
            // Creates an empty HashSet on first use so a customer with no policies yet can take
            // one.
            if (customer.getPatientInsuranceBeans() == null) customer.setPatientInsuranceBeans(new HashSet<>());

            if (addNew)
                customer.getPatientInsuranceBeans().add(pb);
            if (customer.getId() > 0) { // only persist for an already stored patient
                // For a customer without a positive ID the bean stays only in the in-memory set.
                InitialSessionSaver sessionSaver = new InitialSessionSaver();
                sessionSaver.save(pb);
            }
            // Rebuilding the table first refreshes primaryCount, so the check below sees the
            // status just saved; a second policy saved as Active Primary brings the count to 2 and
            // shows the warning.
            loadInsuranceTable();
            insuranceDialog.dispose();
            if (primaryCount > 1)
                CommonUtil.confirmDialog(insuranceListDialog, "Only one Active Primary Insurance is allowed....\n Please update patient insurance", "WARNING");
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showConfirmDialog(this, "An error happened when trying to save the data",
                    "OK", JOptionPane.DEFAULT_OPTION);
        }
    }//GEN-LAST:event_saveInsurance

    /**
     * Copies every form field into a PatientInsuranceBean and links it to the customer. When
     * selectedInsurance is set that object is reused and overwritten, so callers change the bean
     * held in the customer's set; otherwise a new bean is made. Gender is F only when the female
     * radio is selected, M otherwise.
     */
    private PatientInsuranceBean buildInsuranceBean() {
        PatientInsuranceBean pb = selectedInsurance;
        if (selectedInsurance == null)
            pb = new PatientInsuranceBean();
        else selectedInsurance = pb;
        pb.setAddress(addressField.getText());
        pb.setCity(cityField.getText());
        pb.setCustomerBean(customer);
        pb.setDob(dobPicker.getDate());
        pb.setEmployerOrSchool(employerField.getText());
        pb.setFirstName(firstNameField.getText());
        pb.setGender(femaleRadio.isSelected() ? "F" : "M");
        pb.setGroupNum(groupField.getText());
        pb.setInitial(middleInitialField.getText());
        pb.setInsuranceStatus((String) statusCombo.getSelectedItem());
        pb.setInsuredId(insuredIdField.getText());
        pb.setLastName(lastNameField.getText());
        pb.setPhone(phoneField.getText());
        pb.setPlan(planField.getText());
        pb.setState(stateField.getText());
        pb.setZipCode(zipField.getText());
        pb.setEffectiveDate(effectiveDatePicker.getDate());
        // Empty copay text becomes null; other text is parsed with the Double constructor, so the
        // default 35.00 is stored as 35.0.
        if (copayField.getText() == null || copayField.getText().isEmpty())
            pb.setCopay(null);
        else
            pb.setCopay(new Double(copayField.getText()));

        // The combo's items are InsuranceComboModel objects, so the selection is cast to that type
        // and its getInsurance result becomes the bean's InsuranceInfoBean.
        pb.setInsuranceInfoBean(((InsuranceComboModel) insuranceNameCombo.getSelectedItem()).getInsurance());
        System.out.println("Patient Insurance Bean is populated");
        // The relation is stored as the combo's display string, Self, Spouse, Child or Other.
        pb.setRelationToInsured((String) relationCombo.getSelectedItem());
        return pb;
    }

    /**
     * Writes each field of the given bean into the form, the reverse of buildInsuranceBean. The
     * relation is set last; changing it fires onRelationChanged, and a change to Self refills the
     * insured name, address, phone, birth date and gender from the customer.
     */
    private void populateForm(PatientInsuranceBean selectedInsurance) {
        addressField.setText(selectedInsurance.getAddress());
        cityField.setText(selectedInsurance.getCity());
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        dobPicker.setDate(selectedInsurance.getDob());
        employerField.setText(selectedInsurance.getEmployerOrSchool());
        firstNameField.setText(selectedInsurance.getFirstName());
        if (selectedInsurance.getGender().equals("M")) {
            maleRadio.setSelected(true);
        } else {
            femaleRadio.setSelected(true);
        }
        groupField.setText(selectedInsurance.getGroupNum());
        middleInitialField.setText(selectedInsurance.getInitial());
        // Gives the payer combo a fresh model holding every stored InsuranceInfoBean before the
        // policy's own payer is selected.
        loadInsuranceNames();
        System.out.println("  Ins Name :" + selectedInsurance.getInsuranceInfoBean().getInsuranceName());
        // The selection is a new wrapper around the bean's own InsuranceInfoBean, set on the model
        // and again through the combo after the model is installed.
        InsuranceComboModel insuranceComboModel = new InsuranceComboModel(selectedInsurance.getInsuranceInfoBean());
        insuranceModel.setSelectedItem(insuranceComboModel);
        insuranceNameCombo.removeAllItems();
        insuranceNameCombo.setModel(insuranceModel);
        insuranceNameCombo.setSelectedItem(insuranceComboModel);
        insuranceNameCombo.revalidate();
        // On a non-editable JComboBox a value not among its items leaves the current selection
        // unchanged; the same holds for the relation set below.
        statusCombo.setSelectedItem(selectedInsurance.getInsuranceStatus());
        insuredIdField.setText(selectedInsurance.getInsuredId());
        lastNameField.setText(selectedInsurance.getLastName());
        phoneField.setText(selectedInsurance.getPhone());
        planField.setText(selectedInsurance.getPlan());
        stateField.setText(selectedInsurance.getState());
        zipField.setText(selectedInsurance.getZipCode());
        effectiveDatePicker.setDate(selectedInsurance.getEffectiveDate());
        // A null copay empties the field; otherwise two decimals are shown, so 35.0 becomes 35.00
        // and 12.5 becomes 12.50.
        if (selectedInsurance.getCopay() == null)
            copayField.setText(null);
        else {
            String c = String.format("%.2f", selectedInsurance.getCopay());
            copayField.setText(c);
        }
        relationCombo.setSelectedItem(selectedInsurance.getRelationToInsured());
    }

    /**
     * Fetches every InsuranceInfoBean through InsuranceInfoDao and installs a new insuranceModel
     * on the payer combo. An empty list shows a message over the list dialog pointing to the
     * PAYERS tab and returns false without touching the combo, which keeps newInsurance from
     * opening the form.
     */
    private boolean loadInsuranceNames() {
        InsuranceInfoDao dao = new InsuranceInfoDao();
        List<InsuranceInfoBean> list = dao.listAll();
        if (list.size() == 0) {
            CommonUtil.confirmDialog(insuranceListDialog, "There are No Insurances in file. Go to PAYERS Tab and Add new Insurance", "Missing Data");
            return false;
        }

        Vector<InsuranceComboModel> insuranceList = new Vector<>();
        InsuranceComboModel selectedIcbm = null;
        // Each item gets a reference to the same Vector that collects all items, and items keep
        // the DAO's order.
        for (InsuranceInfoBean ibean : list) {
            InsuranceComboModel icbm = new InsuranceComboModel(ibean);
            icbm.setInsurances(insuranceList);
            insuranceList.add(icbm);
        }
        // The outer model wraps the full Vector and replaces whatever model the combo had before.
        insuranceModel = new InsuranceComboModel(insuranceList);
        insuranceNameCombo.setModel(insuranceModel);
        return true;
    }

    /**
     * Clears selectedInsurance so Save adds a new bean instead of editing one, then opens the form
     * only when at least one payer exists.
     */
    private void newInsurance(ActionEvent evt) {
        insuranceDialog.setLocationRelativeTo(this);
        selectedInsurance = null;
        if (loadInsuranceNames()) insuranceDialog.setVisible(true);
    }


    // Variables declaration//GEN-BEGIN:variables
    private JTextField addressField;
    private JLabel addressLabel;
    private JTextField cityField;
    private JLabel cityLabel;
    private JButton closeInsuranceButton;
    private JButton closeListButton;
    private JTextField copayField;
    private JLabel copayLabel;
    private JLabel dobLabel;
    private DatePicker effectiveDatePicker;
    private JLabel employerLabel;
    private JTextField employerField;
    private JRadioButton femaleRadio;
    private JLabel femaleLabel;
    private JLabel firstNameLabel;
    private JLabel groupLabel;
    private JTextField groupField;
    private JButton deleteButton;
    /**
     * Dialog with the policy table; the constructors show it and closeInsuranceList disposes it.
     */
    private JDialog insuranceListDialog;
    private JScrollPane tableScrollPane;
    private JTable insuranceTable;
    /**
     * Raw combo whose items are InsuranceComboModel objects; buildInsuranceBean casts its
     * selection to that type.
     */
    private JComboBox insuranceNameCombo;
    private JTextField planField;
    private JLabel planLabel;
    private JButton saveButton;
    /**
     * Holds the four status strings; its selection is stored as the policy's status.
     */
    private JComboBox statusCombo;
    private DatePicker dobPicker;
    private JTextField firstNameField;
    private JTextField insuredIdField;
    private JLabel insuredIdLabel;
    private JTextField lastNameField;
    private JLabel lastNameLabel;
    private JTextField middleInitialField;
    private JLabel insuranceNameLabel;
    private JLabel statusLabel;
    private JLabel effectiveDateLabel;
    private JLabel relationLabel;
    private JSeparator nameSeparator;
    private JSeparator identitySeparator;
    private JSeparator addressSeparator;
    private JSeparator planSeparator;
    private JRadioButton maleRadio;
    private ButtonGroup genderGroup;
    private JLabel maleLabel;
    private JLabel middleLabel;
    private JButton newInsuranceButton;
    /**
     * Form dialog opened by New and View and disposed by Save, Delete and Close.
     */
    private JDialog insuranceDialog;
    private JTextField phoneField;
    /**
     * Its Self selection drives the prefill from the customer through onRelationChanged.
     */
    private JComboBox relationCombo;
    private JTextField stateField;
    private JLabel stateLabel;
    private JLabel phoneLabel;
    private JButton viewInsuranceButton;
    private JTextField zipField;
    private JLabel zipLabel;
    // End of variables declaration//GEN-END:variables
}
