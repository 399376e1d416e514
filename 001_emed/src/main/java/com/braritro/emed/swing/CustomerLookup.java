/*
 * Shows a customer-search dialog and reports the customer the user picks to a caller-supplied
 * listener. The constructor builds the dialog, centres it and shows it; after that, work happens
 * only through the three button handlers. Lookup reads the four text fields into search, which
 * either fetches one customer by a numeric account number or runs a name/SSN query, sorts the
 * matches and wraps each in a CustomerListItem; the list model is then replaced. Select passes the
 * chosen item's customer to the listener and closes the dialog, while Cancel only closes it. The
 * panel itself holds no widgets; everything visible lives in the separate JDialog.
 */
package com.braritro.emed.swing;

import com.braritro.emed.CustomerListItem;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.CustomerSelectionListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

public class CustomerLookup extends JPanel {

    /**
     * The listener must be stored before the dialog is shown, because Select calls it. A JDialog
     * made with the no-argument constructor is modeless, so setVisible returns at once and the
     * constructor finishes while the dialog stays open.
     */
    public CustomerLookup(CustomerSelectionListener listener) {
        super();
        this.listener = listener;
        
        buildUi();
        // The panel is still being constructed here, so it cannot be showing yet; in that case
        // Swing centres the dialog on the screen.
        dialog.setLocationRelativeTo(CustomerLookup.this);
        dialog.setVisible(true);
    }
    /**
     * Every component is created first and only then configured and laid out, because the
     * GroupLayout calls below refer to all of these fields and would fail on a null one.
     */
    private void buildUi() {
              
        dialog = new JDialog();


        firstNameLabel = new JLabel();
        lastNameLabel = new JLabel();
        ssnLabel = new JLabel();
        accountLabel = new JLabel();
        orLabel1 = new JLabel();
        orLabel2 = new JLabel();
        firstNameField = new JTextField();
        lastNameField = new JTextField();
        ssnField = new JTextField();
        accountField = new JTextField();
        resultScroll = new JScrollPane();
        resultList = new JList();
        lookupButton = new JButton();
        selectButton = new JButton();
        cancelButton = new JButton();
        separator = new JSeparator();
        

        // The bounds set the dialog's initial size to 440 by 460. The origin given here is
        // replaced when the constructor repositions the dialog.
        dialog.setBackground(new Color(255, 255, 204));
        dialog.setBounds(new Rectangle(0, 0, 440, 460));

        // Font style 0 is Font.PLAIN, and every label, field and the list use the same 11-point
        // Dialog font.
        firstNameLabel.setFont(new Font("Dialog", 0, 11));
        firstNameLabel.setText("First Name");

        lastNameLabel.setFont(new Font("Dialog", 0, 11));
        lastNameLabel.setText("Last  Name");

        ssnLabel.setFont(new Font("Dialog", 0, 11));
        ssnLabel.setText("SSN");

        accountLabel.setFont(new Font("Dialog", 0, 11));
        accountLabel.setText("Account #");

        orLabel1.setFont(new Font("Dialog", 0, 11));
        orLabel1.setText("OR");

        orLabel2.setFont(new Font("Dialog", 0, 11));
        orLabel2.setText("OR");

        firstNameField.setFont(new Font("Dialog", 0, 11));

        lastNameField.setFont(new Font("Dialog", 0, 11));

        ssnField.setFont(new Font("Dialog", 0, 11));

        accountField.setFont(new Font("Dialog", 0, 11));

        resultList.setFont(new Font("Dialog", 0, 11));
        // The list is placed inside the scroll pane, and the layout adds the scroll pane rather
        // than the list.
        resultScroll.setViewportView(resultList);

        lookupButton.setText("Lookup");
        // Each button only forwards its event to a private handler below. None of the handlers
        // reads the event argument.
        lookupButton.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent evt) {
                lookup(evt);
            }
        });

        selectButton.setText("Select");
        selectButton.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent evt) {
                selectCustomer(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent evt) {
                cancel(evt);
            }
        });




        // The layout is installed on the dialog's content pane, not on this panel. The fixed gaps
        // (139, 33, 40, 26, 54, 203) are pixel offsets that place the OR labels between the input
        // rows and push the buttons to the right. Fields added with Short.MAX_VALUE, such as the
        // separator with a preferred width of 573, can grow as the dialog widens.
        GroupLayout layout = new GroupLayout(dialog.getContentPane());
        dialog.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(139)
                            .addComponent(orLabel1)) 
                        .addGroup(layout.createSequentialGroup()
                            .addGap(33)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(ssnLabel)
                                .addGroup(layout.createSequentialGroup()
                                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lastNameLabel)
                                        .addComponent(firstNameLabel)) 
                                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                            .addGap(40)
                                            .addComponent(orLabel2)) 
                                        .addGroup(layout.createSequentialGroup()
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addGroup(layout.createParallelGroup(Alignment.LEADING,false) 
                                                .addComponent(lastNameField,GroupLayout.DEFAULT_SIZE, 186,Short.MAX_VALUE)
                                                .addComponent(firstNameField))
                                            .addGap(26)
                                            .addGroup(layout.createParallelGroup(Alignment.LEADING,false) 
                                                .addComponent(cancelButton, Alignment.TRAILING,
                                                        GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                                                .addComponent(lookupButton, Alignment.TRAILING,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))) 
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)) 
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(ssnField, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                            .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                .addPreferredGap(ComponentPlacement.RELATED) 
                                .addComponent(accountLabel) 
                                .addPreferredGap(ComponentPlacement.RELATED) 
                                .addComponent(accountField, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE))))) 
                    .addGroup(layout.createSequentialGroup()
                        .addGap(54)
                        .addComponent(resultScroll, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
                        .addComponent(selectButton, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)))
                .addGap(203))
                .addComponent(separator, GroupLayout.DEFAULT_SIZE, 573, Short.MAX_VALUE)); 

        // From top to bottom the rows are: first name with Lookup, last name, OR, SSN, OR, account
        // with Cancel, a separator 10 pixels high, then the 186-pixel result list beside Select.
        // The BASELINE groups align each label with its field's text.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(25)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(firstNameLabel) 
                        .addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) 
                        .addComponent(lookupButton)) 
                    .addGap(18)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lastNameLabel) 
                        .addComponent(lastNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)) 
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(orLabel1) 
                    .addGap(8)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(ssnLabel) 
                        .addComponent(ssnField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)) 
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(orLabel2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(accountLabel)
                        .addComponent(accountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cancelButton)) 
                    .addGap(7)
                    .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE) 
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(resultScroll,
                                GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                        .addComponent(selectButton)) 
                    .addContainerGap(50, Short.MAX_VALUE))); 

        // The panel gets only an empty 400 by 300 gap that can stretch. It has no child
        // components, so it serves only as the listener holder and as the reference for
        // positioning the dialog.
        GroupLayout jPanel1Layout = new GroupLayout(this);
        setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE));



    }


    /**
     * Closes the dialog without calling the listener, so a cancelled search produces no callback.
     */
    private void cancel(ActionEvent evt) {
        dialog.dispose();
    }

    /**
     * getSelectedValue returns null when nothing is selected, including before any lookup, when
     * the list still has its default empty model. In that case an OK-only message box is shown and
     * the dialog stays open so the user can choose again.
     */
    private void selectCustomer(ActionEvent evt) {
        CustomerListItem item = (CustomerListItem) resultList.getSelectedValue();
        if(item==null){
            JOptionPane.showConfirmDialog(dialog, "No Customer is selected", "OK", JOptionPane.DEFAULT_OPTION);
            return;            
        }
        // The listener is called before dispose, so the callback runs while the dialog still
        // exists.
        listener.onCustomerSelected(item.getCustomer());
        dialog.dispose();
    }

    /**
     * Each lookup installs a new model, which discards the previous results and any selection in
     * them.
     */
    private void lookup(ActionEvent evt) {
        
        Vector result = search(firstNameField.getText(),lastNameField.getText(),
                ssnField.getText(),accountField.getText());
        resultList.setModel(new CustomerListItem(result));
    }

    
    /**
     * The method is public and uses only its string arguments, so it can run without the dialog.
     * Each call creates its own InitialSessionSaver.
     */
    public Vector<CustomerListItem> search(
            String firstName,String lastName,String ssn,String account){
         InitialSessionSaver saver = new InitialSessionSaver();

        CustomerBean bean = new CustomerBean();
        // A field that is empty or only whitespace becomes null. Any other value is passed on
        // untrimmed, exactly as typed.
        bean.setFirstName(firstName.trim().isEmpty()?null:firstName);
        bean.setLastName(lastName.trim().isEmpty()?null:lastName);
        bean.setSsn(ssn.trim().isEmpty()?null:ssn);
        // The account number is only trimmed to test whether it is blank. For example, " 42 " is
        // not blank but fails the digit pattern because of its spaces, so it falls through to the
        // name/SSN search.
        String accVal = account.trim().isEmpty()?null:account;
        Vector<CustomerListItem> items =  new Vector();
       
        // A numeric account number takes precedence over the name/SSN search
        if (accVal != null && accVal.matches("[0-9]+")) {
            System.out.println("Account Matched....");
            // A digit string such as "42" becomes findById(42). A digit string beyond the int
            // range, such as "99999999999", makes the Integer constructor throw
            // NumberFormatException.
            CustomerBean customer = saver.findById(new Integer(
                    accVal).intValue());
           // The result is wrapped without a check, so this path always yields exactly one list
           // item.
           items.add(new CustomerListItem(customer));
            
        }else{
            // On this path a non-blank, non-numeric account value is ignored, and only the name
            // and SSN filters go into the query. The customers field is overwritten with the
            // result, which Collections.sort then reorders in place by CustomerBean's natural
            // ordering, so the returned list must be mutable.
            customers = saver.findCustomers(bean);
            Collections.sort(customers);
            for (CustomerBean customer : customers) {
                    items.add(new CustomerListItem(customer));
                    
            }
        }
        // The items keep the sorted order, or hold the single account match.
        return items;
    }
    
    /**
     * These widgets are created and wired in buildUi and never replaced afterwards.
     */
    private JTextField accountField;
    private JButton cancelButton;
    private JDialog dialog;
    private JList resultList;
    private JTextField firstNameField;
    private JLabel firstNameLabel;
    private JLabel lastNameLabel;
    private JLabel ssnLabel;
    private JLabel accountLabel;
    private JLabel orLabel1;
    private JLabel orLabel2;
    private JScrollPane resultScroll;
    private JSeparator separator;
    private JTextField lastNameField;
    private JButton lookupButton;
    private JButton selectButton;
    private JTextField ssnField;
    /**
     * Holds the most recent name/SSN search result. An account-number lookup leaves it unchanged.
     */
    List<CustomerBean> customers;
    /**
     * Set only in the constructor and called only from selectCustomer.
     */
    CustomerSelectionListener listener;
   


}
