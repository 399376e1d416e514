/*
 * Shows a guardian consent form in its own dialog for one customer, fills it from that customer's
 * guardian, and writes edits back to the guardian. Each constructor builds the controls, loads the
 * guardian and then shows the dialog, so building and showing happen inside the constructor. Save
 * runs the field verifiers in order, copies the fields into a guardian bean linked both ways to
 * the customer, and calls the session saver only for a guardian with a non-zero id. Delete copies
 * the fields the same way, removes a guardian with a non-zero id through the saver, and unlinks it
 * from the customer. The customer and guardian fields are the state that all handlers share.
 */
package com.braritro.emed.swing;

import com.braritro.date.DatePicker;
import com.braritro.emed.PhoneFieldVerifier;
import com.braritro.emed.ImagePrinter;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.GuardianBean;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.RequiredFieldVerifier;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * The panel gets only an empty layout of fixed gaps; every control is placed in the separate
 * dialog that this class creates and shows.
 */
public class Conscent  extends javax.swing.JPanel {
	 /** Creates new form UI */
    
    public Conscent() {
        // With no customer, customer stays null, so loadGuardian returns early and every control
        // keeps the value buildUi gave it.
        openDialog();
    }

    public Conscent(CustomerBean bean) {
        // Field initializers for customer and guardian run before this body, so their null
        // defaults do not overwrite the bean assigned here.
        this.customer = bean;
        openDialog();
    }

    private void openDialog(){
        // buildUi must run first, because loadGuardian writes into the text fields and date picker
        // that buildUi creates.
        buildUi();
        loadGuardian();
        // Centers the dialog relative to this panel, replacing the 0,0 position set by setBounds
        // in buildUi.
        dialog.setLocationRelativeTo(Conscent.this);
        dialog.setVisible(true);
    }

    /**
     * Copies each form value into the guardian as typed, including the picker's date, and links
     * guardian and customer to each other so either side reaches the other.
     */
    private void saveGuardian(){
        if(guardian==null){
            // No guardian was loaded, for example on the first save for a customer without one, so
            // a fresh bean is made; its id is then the bean's default, and save and delete call
            // the saver only when that id is non-zero.
            guardian = new GuardianBean();
        }
        guardian.setAddress(addressField.getText());
        guardian.setCity(cityField.getText());
        guardian.setFirstName(firstNameField.getText());
        guardian.setLastName(lastNameField.getText());
        guardian.setState(stateField.getText());
        guardian.setTel(phoneField.getText());
        guardian.setZipCode(zipField.getText());
        guardian.setInitial(initialField.getText());
        guardian.setDob(dobPicker.getDate());
        // Both directions are set, so the customer holds this same guardian object after any save
        // or delete.
        guardian.setCustomerBean(customer);
        customer.setGuardianBean(guardian);
    }

    private void loadGuardian(){
        // A null customer and a customer with no guardian end the same way: guardian is null, the
        // controls keep their built values, and a later saveGuardian creates the bean.
        this.guardian = customer == null ? null : customer.getGuardianBean();
        if(guardian==null){
            return;
        }
        addressField.setText(guardian.getAddress());
        cityField.setText(guardian.getCity());
        firstNameField.setText(guardian.getFirstName());
        lastNameField.setText(guardian.getLastName());
        stateField.setText(guardian.getState());
        phoneField.setText(guardian.getTel());
        zipField.setText(guardian.getZipCode());
        dobPicker.setDate(guardian.getDob());
        initialField.setText(guardian.getInitial());
    }

    /**
     * Creates every control, sets fonts, verifiers and listeners, then lays the controls out in
     * the dialog's content pane and gives this panel its own empty layout.
     */
    private void buildUi() {

        dialog = new JDialog();
        firstNameLabel = new JLabel();
        firstNameField = new JTextField();
        lastNameLabel = new JLabel();
        lastNameField = new JTextField();
        dobLabel = new JLabel();
        initialLabel = new JLabel();
        initialField = new JTextField();
        addressLabel = new JLabel();
        addressField = new JTextField();
        cityLabel = new JLabel();
        cityField = new JTextField();
        zipLabel = new JLabel();
        zipField = new JTextField();
        stateLabel = new JLabel();
        stateField = new JTextField();
        saveButton = new JButton();
        deleteButton = new JButton();
        separatorTop = new JSeparator();
        printButton = new JButton();
        dobPicker = new DatePicker();
        phoneLabel = new JLabel();
        phoneField = new JTextField();
        separatorBottom = new JSeparator();
        sameAddressCheckBox = new JCheckBox();
        closeButton = new JButton();
        
        
        // Closing from the window frame disposes the dialog without running the close handler.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setTitle("Conscent ");
        dialog.setBackground(new Color(255, 255, 204));
        dialog.setBounds(new Rectangle(0, 0, 500, 400));

        // Font style 0 is Font.PLAIN; the same style is used for every label, field and button
        // here.
        firstNameLabel.setFont(new Font("Arial", 0, 11));
        firstNameLabel.setText("First Name");

        firstNameField.setFont(new Font("Arial", 0, 11));
        // Each required text field gets its own verifier instance, and isValidInput and
        // resetVerifiers reach these through getInputVerifier.
        firstNameField.setInputVerifier(new RequiredFieldVerifier());

        lastNameLabel.setFont(new Font("Arial", 0, 11));
        lastNameLabel.setText("Last Name");

        lastNameField.setFont(new Font("Arial", 0, 11));
        lastNameField.setInputVerifier(new RequiredFieldVerifier());

        dobLabel.setFont(new Font("Arial", 0, 11));
        dobLabel.setText("Date of Birth");

        initialLabel.setFont(new Font("SansSerif", 0, 10));
        initialLabel.setText("Initial");

        // The column count only sets the preferred width; the horizontal layout fixes this field
        // at 33 pixels wide.
        initialField.setColumns(1);
        initialField.setFont(new Font("Arial", 0, 11));


        addressLabel.setFont(new Font("Arial", 0, 11));
        addressLabel.setText("Address");

        addressField.setFont(new Font("Arial", 0, 11));
        addressField.setInputVerifier(new RequiredFieldVerifier());

        cityLabel.setFont(new Font("Arial", 0, 11));
        cityLabel.setText("City");

        cityField.setFont(new Font("Arial", 0, 11));
        cityField.setInputVerifier(new RequiredFieldVerifier());

        zipLabel.setFont(new Font("Arial", 0, 11));
        zipLabel.setText("ZIP Code");

        // The layout sizes the zip field at its preferred width, so these five columns decide how
        // wide it is.
        zipField.setColumns(5);
        zipField.setFont(new Font("Arial", 0, 11));
        // Starts as a single space; loadGuardian replaces it when a guardian exists.
        zipField.setText(" ");
        zipField.setInputVerifier(new RequiredFieldVerifier());

        stateLabel.setFont(new Font("Arial", 0, 11));
        stateLabel.setText("State");

        // Two columns set the preferred width the layout uses for the state field, as with the zip
        // field.
        stateField.setColumns(2);
        stateField.setFont(new Font("Arial", 0, 11));
        stateField.setText(" ");
        stateField.setInputVerifier(new RequiredFieldVerifier());

        saveButton.setFont(new Font("Arial", 0, 11));
        saveButton.setText("Save");
        saveButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                save(evt);
            }
        });

        deleteButton.setFont(new Font("Arial", 0, 11));
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                delete(evt);
            }
        });

        printButton.setFont(new Font("Arial", 0, 11));
        printButton.setText("Print Form");
        printButton.setEnabled(false);
        printButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                printForm(evt);
            }
        });




        phoneLabel.setFont(new Font("Dialog", 0, 11));
        phoneLabel.setText("Phone");

        // The phone field uses a different verifier from the other fields and gets no font, so it
        // keeps the look-and-feel default.
        phoneField.setInputVerifier(new PhoneFieldVerifier());

        sameAddressCheckBox.setFont(new Font("Dialog", 0, 11));
        sameAddressCheckBox.setText("Same Address as Patient");
        sameAddressCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        sameAddressCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // The listener never reads the event's state, so checking and unchecking the box both copy
        // the patient's address fields.
        sameAddressCheckBox.addItemListener(new ItemListener() {

            @Override
			public void itemStateChanged(ItemEvent evt) {
                copyPatientAddress(evt);
            }
        });
        
        closeButton.setFont(new Font("Dialog", 0, 11));
        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {				
				close(evt);				
			}
        	
        });
        
        

        // Horizontally, labels sit in a left column after an 18 pixel gap and fields in a right
        // column; fixed trailing gaps such as 162 after the address field and 327 after the zip
        // field keep the narrow fields left-aligned. Save sits under the labels, while delete,
        // close and print share a row in the field column, with a gap before print that prefers 98
        // pixels and can grow.
        GroupLayout layout = new GroupLayout(dialog.getContentPane());
        dialog.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(18)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(firstNameLabel)
                                .addComponent(lastNameLabel)
                                .addComponent(dobLabel)
                                .addComponent(phoneLabel)
                                .addComponent(zipLabel)
                                .addComponent(cityLabel)
                                .addComponent(addressLabel))) 
                        .addGroup(layout.createSequentialGroup()
                            .addGap(69)
                            .addComponent(saveButton))) 
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING) 
                        .addGroup(Alignment.LEADING, layout.createSequentialGroup() 
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING) 
                                .addGroup(layout.createSequentialGroup() 
                                    .addComponent(sameAddressCheckBox)
                                    .addContainerGap())
                                .addGroup(layout.createParallelGroup(Alignment.LEADING) 
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(addressField, GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE) 
                                        .addGap(162)) 
                                    .addGroup(layout.createSequentialGroup() 
                                        .addComponent(cityField, GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE)
                                        .addGap(33)
                                        .addComponent(stateLabel) 
                                        .addPreferredGap(ComponentPlacement.RELATED) 
                                        .addComponent(stateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) 
                                        .addGap(67)) 
                                    .addGroup(layout.createSequentialGroup() 
                                        .addComponent(zipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(327)) 
                                    .addGroup(layout.createSequentialGroup() 
                                        .addComponent(phoneField, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                        .addGap(271)) 
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(dobPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap()) 
                                    .addGroup(layout.createSequentialGroup() 
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false) 
                                            .addComponent(lastNameField)
                                            .addComponent(firstNameField,GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)) 
                                        .addGap(22) 
                                        .addComponent(initialLabel) 
                                        .addGap(13)
                                        .addComponent(initialField,GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap())))) 
                        .addGroup(Alignment.LEADING, layout.createSequentialGroup()  
                            .addGap(67)
                            .addComponent(deleteButton)
                            .addGap(52) 
                            .addComponent(closeButton)
                            .addPreferredGap(ComponentPlacement.RELATED, 98, Short.MAX_VALUE)
                            .addComponent(printButton) 
                            .addGap(36)))) 
                .addComponent(separatorBottom, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 601, Short.MAX_VALUE) 
                .addComponent(separatorTop, GroupLayout.DEFAULT_SIZE, 601, Short.MAX_VALUE)); 
        
        
        // Vertically, rows run top to bottom: first name with initial, last name, date of birth, a
        // separator, the checkbox, address, city with state, zip, phone, a second separator, then
        // the buttons. Most rows align on baseline; the gap above the buttons prefers 55 pixels
        // and can stretch, so extra dialog height collects there.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(firstNameLabel)
                        .addComponent(firstNameField,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(initialLabel)
                        .addComponent(initialField,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)) 
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lastNameLabel)
                        .addComponent(lastNameField,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)) 
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(dobLabel)
                        .addComponent(dobPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)) 
                    .addGap(13)
                    .addComponent(separatorBottom,GroupLayout.PREFERRED_SIZE,10,GroupLayout.PREFERRED_SIZE)
                    .addGap(15)
                    .addComponent(sameAddressCheckBox)
                    .addGap(18)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(addressLabel) 
                        .addComponent(addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)) 
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cityLabel) 
                        .addComponent(cityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) 
                        .addComponent(stateLabel) 
                        .addComponent(stateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)) 
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(zipLabel) 
                        .addComponent(zipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)) 
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(phoneLabel)
                        .addComponent(phoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)) 
                    .addGap(29)
                    .addComponent(separatorTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 55, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE) 
                        .addComponent(saveButton) 
                        .addComponent(deleteButton)
                        .addComponent(printButton) 
                        .addComponent(closeButton)) 
                    .addGap(27))); 

        // This panel's layout holds no components, only a 400 by 300 gap that can grow, so its
        // size does not depend on the form.
        GroupLayout jPanel1Layout = new GroupLayout(this);
        setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE));
    }

    private void printForm(ActionEvent evt) {
        // Hands the whole dialog to the printer, so everything on it is printed as shown.
        ImagePrinter.print(dialog);
    }

    private void close(ActionEvent evt) {    	
        // Verifiers are cleared before disposing; no values are copied to the guardian, so edits
        // since the dialog opened are not written back.
        resetVerifiers();        
        dialog.dispose();        
    }

    /**
     * Fills the guardian's address, city, state, phone and zip from the customer's own fields;
     * name, initial and date of birth are left as they are.
     */
    private void copyPatientAddress(ItemEvent evt) {
        addressField.setText(customer.getAddress());
        cityField.setText(customer.getCity());
        stateField.setText(customer.getState());
        phoneField.setText(customer.getTel());
        zipField.setText(customer.getZipCode());
    }

    private void delete(ActionEvent evt) {
        // Running saveGuardian first ensures guardian is non-null before getId is read, even when
        // no guardian was ever loaded.
        saveGuardian();
        // A guardian with id 0 is only unlinked from the customer below; the saver is called just
        // for a non-zero id.
        if(guardian.getId()!=0){
            new InitialSessionSaver().deleteGuardian(guardian);
        }
        // Unlinking leaves the guardian's own link to the customer set by saveGuardian in place,
        // but the customer no longer refers to it.
        customer.setGuardianBean(null);
        dialog.dispose();
        resetVerifiers();
    }

    /**
     * Passes the verifier of each of the seven verified fields to CommonUtil.clearVerifier; the
     * initial field has none and is skipped.
     */
    private void resetVerifiers() {
        CommonUtil.clearVerifier(firstNameField.getInputVerifier());
        CommonUtil.clearVerifier(lastNameField.getInputVerifier());
        CommonUtil.clearVerifier(addressField.getInputVerifier());
        CommonUtil.clearVerifier(cityField.getInputVerifier());
        CommonUtil.clearVerifier(stateField.getInputVerifier());
        CommonUtil.clearVerifier(zipField.getInputVerifier());
        CommonUtil.clearVerifier(phoneField.getInputVerifier());
    }

    private boolean isValidInput() {
        // The chain short-circuits in field order, so a failure stops the checks: if the city
        // field fails, the state, zip and phone verifiers are not run.
        return CommonUtil.verifyComponent(firstNameField) &&
                CommonUtil.verifyComponent(lastNameField) &&
                CommonUtil.verifyComponent(addressField) &&
                CommonUtil.verifyComponent(cityField) &&
                CommonUtil.verifyComponent(stateField) &&
                CommonUtil.verifyComponent(zipField) &&
                CommonUtil.verifyComponent(phoneField) ;
    }

    private void save(ActionEvent evt) {
        // On failed input the method returns with the dialog still open and nothing copied into
        // the guardian.
        if(!isValidInput()){
            return;
        }
        // The fields are copied and the guardian linked to the customer before the id check, so a
        // guardian with id 0 still ends up attached to the customer in memory.
        saveGuardian();
        if(guardian.getId()!=0){
            // Only a guardian with a non-zero id is passed to the saver's update call.
            new InitialSessionSaver().updateGuardian(guardian);
        }
        dialog.dispose();
    }

    // Variables declaration
    private JTextField addressField;
    private JLabel addressLabel;
    private JTextField cityField;
    private JLabel cityLabel;
    /**
     * The window that holds every control; created in buildUi and disposed by save, delete and
     * close.
     */
    private JDialog dialog;
    private JButton deleteButton;
    /**
     * Read by saveGuardian through getDate and filled by loadGuardian through setDate.
     */
    private DatePicker dobPicker;
    private JLabel dobLabel;
    private JTextField firstNameField;
    private JLabel firstNameLabel;
    private JTextField initialField;
    private JLabel initialLabel;
    private JSeparator separatorTop;
    private JSeparator separatorBottom;
    private JTextField lastNameField;
    private JLabel lastNameLabel;
    private JTextField phoneField;
    private JLabel phoneLabel;
    private JButton printButton;
    private JCheckBox sameAddressCheckBox;
    private JButton saveButton;
    private JTextField stateField;
    private JLabel stateLabel;
    private JTextField zipField;
    private JLabel zipLabel;
    private JButton closeButton;
    
/**
 * Null when the no-arg constructor is used; otherwise the bean whose guardian this form edits.
 */
private CustomerBean customer = null;
/**
 * The guardian being edited; null until loadGuardian finds one or saveGuardian creates one.
 */
private GuardianBean guardian = null;


}
