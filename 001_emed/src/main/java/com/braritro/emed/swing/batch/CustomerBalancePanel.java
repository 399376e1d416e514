/*
 * Shows customers one page at a time in a read-only table with each customer's balance, and lets
 * the user open the bills or payments of the selected row through the owning MainFrame. The
 * constructor builds the widgets and then fills the first page. Back and Next change pageIndex,
 * reload the table, and set which paging buttons are enabled. refreshTable stores the current page
 * in customers, and goNext reads that list to decide whether another page may follow. Each balance
 * is the customer's charges minus credits minus payments, with a missing or null sum counted as
 * zero.
 */
package com.braritro.emed.swing.batch;

import com.braritro.emed.BillingManager;
import com.braritro.emed.PaymentHistoryDao;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

public class CustomerBalancePanel extends JPanel {

    /**
     * Creates new form CustomerBalancePanel
     * @param frame
     */
    public CustomerBalancePanel(MainFrame frame) {
        mainFrame=frame;
        // Must run before refreshTable, because refreshTable writes into balanceTable, which is
        // created here.
        initComponents();
        refreshTable();
        // pageIndex starts at 0, so Back is disabled on the first page; Next starts enabled
        // whatever the first page holds.
        if(pageIndex==0) backButton.setEnabled(false);
    }
    
    private void loadCustomers(){
        // Replaces the current page with the one chosen by pageIndex and pageSize; goNext later
        // compares this list's size with pageSize.
        customers=new InitialSessionSaver().findCustomers(pageIndex, pageSize);
    }
    
    private void refreshTable(){
        
        try{
            loadCustomers();
            Object[][] rows=new Object[customers.size()][4];
            BillingManager billingManager=new BillingManager();
            PaymentHistoryDao paymentHistoryDao=new PaymentHistoryDao();
            for(int i=0;i<customers.size();i++){
                CustomerBean customer=customers.get(i);
                //get the total credit
                double credit=0.0,totalCharge=0.0,balance=0.0;
                List result=billingManager.sumCredits(customer);
                // A null first element, as an aggregate gives when nothing matches, is treated as
                // zero credit.
                if(result.size()>0 && result.get(0)!=null) credit=(Double)result.get(0);
                result=billingManager.sumCharges(customer);
                // Index 1 of the first charge row holds the charge total, and credit is subtracted
                // only here, so a customer with credits but no charge row keeps totalCharge at 0.
                if(result.size()>0){
                    Object[] row=(Object[])result.get(0);
                    totalCharge=(row[1]==null)?0.0:(Double)row[1];
                    totalCharge-=credit;
                }
                result=paymentHistoryDao.sumPaymentAmounts(customer);
                // The balance is set only when a payment result comes back; for example, charges
                // 500, credit 50 and payments 300 give totalCharge 450 and balance 150.
                if(result.size()>0){
                    Object oPayment=result.get(0);
                    double totalPayment=(oPayment==null)?0.0:(Double)oPayment;
                    balance=totalCharge-totalPayment;
                }
                // getSelectedCustomer reads this column back and casts it to Integer to look the
                // customer up again.
                rows[i][0]=customer.getId();
                rows[i][1]=customer.getLastName()+" , "+customer.getFirstName();
                // Stored as formatted text, so the balance column holds a string rather than a
                // number.
                rows[i][2]=CommonUtil.formatMoney(balance);
            }
            String[] headers=new String[]{"Account #","LastName , FirstName","Balance"};
            // A fresh model replaces whatever was shown before, with every cell read-only.
            DefaultTableModel tableModel=new DefaultTableModel(){
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return false;
                }
            };
            tableModel.setDataVector(rows, headers);
            balanceTable.setModel(tableModel);
            // Registered for Object.class, which covers every column because DefaultTableModel
            // reports Object as each column's class.
            balanceTable.setDefaultRenderer(Object.class,new BillingTableCellRenderer());
        }catch(Exception e){
            // On any failure the stack trace is printed; if it happens before setModel, the
            // previous model stays on screen even though customers may already hold the new page.
            e.printStackTrace();
        }
        
        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Generated form code: buttonPanel holds the two view buttons, and navPanel holds the
        // table's scroll pane above the paging buttons.
        buttonPanel = new JPanel();
        viewBillsButton = new JButton();
        viewPaymentsButton = new JButton();
        navPanel = new JPanel();
        scrollPane = new JScrollPane();
        balanceTable = new JTable();
        backButton = new JButton();
        nextButton = new JButton();

        buttonPanel.setBackground(new Color(255, 255, 204));
        buttonPanel.setBorder(BorderFactory.createEtchedBorder());

        viewBillsButton.setText("View Customer Bills");
        viewBillsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onViewBills(evt);
            }
        });

        viewPaymentsButton.setText("view Customer Payments");
        viewPaymentsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onViewPayments(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addGap(29, 29, 29)
                    .addGroup(buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(viewPaymentsButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(viewBillsButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
                    .addContainerGap())
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addGap(43, 43, 43)
                    .addComponent(viewBillsButton)
                    .addGap(15, 15, 15)
                    .addComponent(viewPaymentsButton)
                    .addContainerGap(462, Short.MAX_VALUE))
        );

        navPanel.setBackground(new Color(255, 255, 204));
        navPanel.setBorder(BorderFactory.createEtchedBorder());

        scrollPane.setBackground(new Color(255, 255, 204));

        balanceTable.setBorder(BorderFactory.createEtchedBorder());
        // Placeholder of four empty rows; the constructor's refreshTable replaces it at once, so
        // it stays visible only if that refresh fails before setModel.
        balanceTable.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Account #", "LastName FirstName", "Balance"
            }
        ) {
            // Indexed by column; all three are false, so no cell can be edited.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        balanceTable.setGridColor(new Color(204, 204, 255));
        balanceTable.setSelectionBackground(new Color(51, 255, 255));
        scrollPane.setViewportView(balanceTable);

        backButton.setText("<< Back");
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goBack(evt);
            }
        });

        nextButton.setText("Next >>");
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goNext(evt);
            }
        });

        GroupLayout navPanelLayout = new GroupLayout(navPanel);
        navPanel.setLayout(navPanelLayout);
        navPanelLayout.setHorizontalGroup(
            navPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(navPanelLayout.createSequentialGroup()
                    .addGap(181, 181, 181)
                    .addComponent(backButton)
                    .addGap(226, 226, 226)
                    .addComponent(nextButton))
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE)
        );
        navPanelLayout.setVerticalGroup(
            navPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, navPanelLayout.createSequentialGroup()
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
                    .addGap(59, 59, 59)
                    .addGroup(navPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(nextButton)
                        .addComponent(backButton))
                    .addGap(80, 80, 80))
        );

        // buttonPanel keeps its preferred width on the left, and navPanel takes the remaining
        // width; both stretch to the full height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(navPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(navPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    private void goBack(ActionEvent evt) {
        // The page is reloaded after the decrement, and Back is disabled again when page 0 is
        // reached.
        pageIndex--;
        refreshTable();
        if(pageIndex==0) backButton.setEnabled(false);
        // Next is re-enabled because moving back means a later page exists.
        nextButton.setEnabled(true);
    }

    private void goNext(ActionEvent evt) {
        pageIndex++;
        // Back is enabled before reloading, since any page after the first can go back.
        backButton.setEnabled(true);
        refreshTable();
        // Next is disabled only when a page comes back short; with 50 customers and pageSize 25,
        // the second page is full, so Next stays enabled, and the third page loads empty and then
        // disables it.
        if(customers.size()<pageSize)
            nextButton.setEnabled(false);
    }
    
    /**
     * Returns null after showing an error dialog when no row is selected; otherwise it loads a
     * fresh bean by id instead of reusing the cached page entry.
     */
    private CustomerBean getSelectedCustomer(){
        int row=balanceTable.getSelectedRow();
        if(row<0){
            CommonUtil.confirmDialog(this, "No row is selected", "ERROR");
            return null;
        }else{
            // The model value in column 0 was set by refreshTable; no sorter is installed, so the
            // view row index also matches the model row.
            int customerId=(Integer)balanceTable.getValueAt(row, 0);
            return new InitialSessionSaver().findCustomer(customerId);
            
        }
    }

    private void onViewPayments(ActionEvent evt) {
        CustomerBean selectedCustomer=getSelectedCustomer();
        // A null result means the error dialog was already shown, so there is nothing more to do.
        if(selectedCustomer==null) return;
        // This button opens MainFrame's showCustomerInfo view for the selected customer.
        mainFrame.showCustomerInfo(selectedCustomer);
        
    }

    private void onViewBills(ActionEvent evt) {
        CustomerBean selectedCustomer=getSelectedCustomer();
        if(selectedCustomer==null) return;
        // This button opens MainFrame's showCustomerPanel view for the selected customer.
        mainFrame.showCustomerPanel(selectedCustomer);
        
    }

    private JButton backButton;
    private JPanel navPanel;
    private JTable balanceTable;
    private JButton viewBillsButton;
    private JButton viewPaymentsButton;
    private JPanel buttonPanel;
    private JScrollPane scrollPane;
    private JButton nextButton;
    
    /**
     * Set once by the constructor and used only by the two view handlers.
     */
    MainFrame mainFrame;
    /**
     * pageIndex is a zero-based page counter; pageSize is both the number of rows requested per
     * page and the threshold goNext uses to spot a short last page.
     */
    int pageIndex=0,pageSize=25;
    /**
     * Replaced on every refresh; goNext reads its size right after reloading.
     */
    List<CustomerBean> customers;
}
