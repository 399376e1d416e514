/*
 * Shows one customer's payment history as a read-only, sortable table, 25 rows per page, beside
 * buttons to look up a patient, view or receive a payment and print a receipt. A customer arrives
 * either through the constructor or through the onCustomerSelected callback. Either way,
 * loadPayments fetches the current page from PaymentHistoryDao and replaces the table model. The
 * customer, page and pageSize fields are shared state: the paging handlers change page and then
 * reload. The view and print handlers read the payment id back from the table's fourth column to
 * reload the full record by id.
 */
package com.braritro.emed.swing.billing;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.CustomerSelectionListener;
import com.braritro.emed.PaymentHistoryDao;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.PaymentHistory;
import com.braritro.emed.print.InvoicePanel;
import com.braritro.emed.swing.CustomerLookup;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as the CustomerSelectionListener handed to CustomerLookup, and its onCustomerSelected
 * resets paging and reloads the table.
 */
public class PaymentHxPanel extends JPanel implements CustomerSelectionListener {
    private JButton backButton;
    private JPanel buttonPanel;
    private JScrollPane scrollPane;
    private JButton nextButton;
    private JButton lookupButton;
    private JButton receiveButton;
    private JTable table;
    private JButton printButton;
    private JButton viewButton;
    /**
     * Customer whose payments are listed; it may be null until a lookup completes, and
     * loadPayments reads it both for the query and for the Name column.
     */
    CustomerBean customer;
    /**
     * Rows of the page currently shown, kept so onNextClicked can compare their count with
     * pageSize.
     */
    List<PaymentHistory> payments;

    /**
     * With no customer the panel opens a lookup and keeps the placeholder table; otherwise it
     * loads page 0 right away. initComponents must run before loadPayments, because loadPayments
     * writes into the table that initComponents creates.
     */
    public PaymentHxPanel(CustomerBean selectedCustomer, MainFrame frame) {
        this.customer = selectedCustomer;
        this.mainFrame = frame;
        initComponents();
        if(customer == null)
        	new CustomerLookup(this);
        else
        	loadPayments();
    }
    /**
     * Rebuilds the table from scratch for the current customer and page, one row per
     * PaymentHistory, with columns Name, Date, Amount, Paymt # and Type.
     */
    void loadPayments()
    {
    	PaymentHistoryDao dao = new PaymentHistoryDao();
    	// The page index and pageSize are passed straight to the DAO, so how a page maps to rows
    	// is decided there; the result replaces the cached list.
    	payments = dao.findPaymentsPage(customer, page, pageSize);
        Object[][] data = new Object[payments.size()][5];
    	for(int i=0; i < payments.size(); i++)
    	{
    		PaymentHistory history = payments.get(i);
			// Every row shows the selected customer's last name, not a name taken from the payment
			// record.
			data[i][0] = customer.getLastName();
			data[i][1] = CommonUtil.formatDate(history.getPaymentDate());
			data[i][2] = history.getPaymentAmount();
			// Column 3 holds the payment id, which onViewPayment and onPrintReceipt cast to Long
			// to reload the record, so it must stay in this position.
			data[i][3] = history.getId();
			data[i][4] = history.getPaymentType();
    	}
        String[] columnNames = {
	    	"Name", "Date", "Amount", "Paymt #", "Type"
	        };
	 // A fresh model is built on each load with every cell read-only. Because the table
	 // auto-creates its row sorter, setting a new model also gives it a new sorter, so any sort
	 // order is dropped on each page change.
	 DefaultTableModel defaultTableModel2 = new DefaultTableModel() {
	     @Override
	     public boolean isCellEditable(int rowIndex, int columnIndex) {
	         return false;
	     }
	 };
	 defaultTableModel2.setDataVector(data, columnNames);
	 table.setModel(defaultTableModel2);
    }

    /**
     * Builds the widgets, colours and GroupLayout arrangement: the button column on the left, the
     * table filling the right, and Back and Next below the table. No data is loaded here.
     */
    private void initComponents() {
        scrollPane = new JScrollPane();
        table = new JTable();
        buttonPanel = new JPanel();
        lookupButton = new JButton();
        viewButton = new JButton();
        receiveButton = new JButton();
        printButton = new JButton();
        nextButton = new JButton();
        backButton = new JButton();

        //======== this ========
        setBackground(new Color(255, 255, 204));

        //======== scrollPane ========
        {
            scrollPane.setBackground(new Color(255, 255, 204));

            //---- table ----
            table.setAutoCreateRowSorter(true);
            table.setBackground(new Color(255, 255, 204));
            // Placeholder model of four empty read-only rows, shown until loadPayments installs
            // real data.
            table.setModel(new DefaultTableModel(
                new Object[][] {
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                },
                new String[] {
                    "Name", "Date", "Amount", "Paymt #", "Type"
                }
            ) {
                boolean[] columnEditable = new boolean[] {
                    false, false, false, false, false
                };
                @Override
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return columnEditable[columnIndex];
                }
            });
            scrollPane.setViewportView(table);
        }

        //======== buttonPanel ========
        {
            buttonPanel.setBackground(new Color(255, 255, 204));
            buttonPanel.setBorder(BorderFactory.createEtchedBorder());

            //---- lookupButton ----
            lookupButton.setBackground(new Color(204, 204, 255));
            lookupButton.setForeground(new Color(0, 0, 204));
            lookupButton.setText("Lookup Patient");
            lookupButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    onLookupPatient(e);
                }
            });

            //---- viewButton ----
            viewButton.setBackground(new Color(204, 204, 255));
            viewButton.setForeground(new Color(0, 0, 204));
            viewButton.setText("View Payment");
            viewButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    onViewPayment(e);
                }
            });

            //---- receiveButton ----
            receiveButton.setBackground(new Color(204, 204, 255));
            receiveButton.setForeground(new Color(0, 0, 153));
            receiveButton.setText("Receive Payment");
            receiveButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    onReceivePayment(e);
                }
            });

            //---- printButton ----
            printButton.setForeground(new Color(0, 0, 153));
            printButton.setText("Print Receipt");
            printButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    onPrintReceipt(e);
                }
            });

            GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
            buttonPanel.setLayout(buttonPanelLayout);
            buttonPanelLayout.setHorizontalGroup(
                buttonPanelLayout.createParallelGroup()
                    .addGroup(buttonPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(buttonPanelLayout.createParallelGroup()
                            .addGroup(buttonPanelLayout.createSequentialGroup()
                                .addComponent(lookupButton, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                                .addGap(17, 17, 17))
                            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                                .addComponent(viewButton, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                                .addContainerGap())
                            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                                .addComponent(receiveButton, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                                .addContainerGap())
                            .addGroup(buttonPanelLayout.createSequentialGroup()
                                .addComponent(printButton, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                                .addContainerGap())))
                );
            buttonPanelLayout.setVerticalGroup(
                buttonPanelLayout.createParallelGroup()
                    .addGroup(buttonPanelLayout.createSequentialGroup()
                        .addGap(46, 46, 46)
                        .addComponent(lookupButton)
                        .addGap(43, 43, 43)
                        .addComponent(viewButton)
                        .addGap(60, 60, 60)
                        .addComponent(receiveButton)
                        .addGap(53, 53, 53)
                        .addComponent(printButton)
                        .addContainerGap(160, Short.MAX_VALUE))
            );
        }

        //---- nextButton ----
        nextButton.setText("Next >>");
        nextButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onNextClicked(e);
            }
        });

        //---- backButton ----
        backButton.setText("<< Back");
        // Back starts disabled because paging begins at page 0; onBackClicked and
        // onCustomerSelected keep its state in step with page.
        backButton.setEnabled(false);
        backButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onBackClicked(e);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 732, Short.MAX_VALUE))
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addGap(161, 161, 161)
                            .addComponent(backButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 227, Short.MAX_VALUE)
                            .addComponent(nextButton)
                            .addGap(177, 177, 177))))
                );
            layout.setVerticalGroup(
                layout.createParallelGroup()
                    .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
                        .addGap(55, 55, 55)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(backButton)
                            .addComponent(nextButton))
                        .addGap(49, 49, 49))
            );
    }

    /**
     * Steps one page back and reloads; Next is re-enabled unconditionally, since the page just
     * left lies after this one.
     */
    private void onBackClicked(ActionEvent e) {
    	page--;
    	// Testing page < 1 greys out Back once page 0 is reached: from page 1, page becomes 0 and
    	// the button is disabled before the reload.
    	if(page < 1)
    		backButton.setEnabled(false);
    	loadPayments();
    	nextButton.setEnabled(true);
    }

    /**
     * Advances one page, enables Back and reloads; the reload must come before the size check,
     * which looks at the newly loaded page.
     */
    private void onNextClicked(ActionEvent e) {
    	page++;
    	backButton.setEnabled(true);
    	loadPayments();
    	// A short page marks the end: if the DAO returns 5 rows with a pageSize of 25, 5 < 25 and
    	// Next is disabled. A full page of 25 leaves Next enabled, so the next click may show an
    	// empty page, which then disables it.
    	if(payments.size() < pageSize)
    		nextButton.setEnabled(false);
    }

    /**
     * Prints a receipt for the selected row after reloading that payment by id, so the printout
     * uses the stored record rather than the table's formatted cells.
     */
    private void onPrintReceipt(ActionEvent e) {
    	int index = table.getSelectedRow();
    	// getSelectedRow returns -1 when nothing is selected; the handler then shows an error
    	// dialog and stops.
    	if(index < 0)
    	{
    		CommonUtil.confirmDialog(this,
        			"No row is selected", "ERROR");
    		return;
    	}
    	// The selected row index and getValueAt both use view coordinates, so the id matches the
    	// row the user sees, even after sorting.
    	Long id = (Long)table.getValueAt(index, 3);
    	PaymentHistory history = new PaymentHistoryDao().loadPayment(id);
    	new InvoicePanel().displayPayment(customer, history);
    }

    private void onReceivePayment(ActionEvent e) {
    	new PaymentPanel(customer, this);
    }

    private void onLookupPatient(ActionEvent e) {
    	new CustomerLookup(this);
    }

    /**
     * Uses the same selection check and id lookup as onPrintReceipt, but hands the reloaded
     * payment to a PaymentPanel instead of printing it.
     */
    private void onViewPayment(ActionEvent e) {
    	int index = table.getSelectedRow();
    	if(index < 0)
    	{
    		CommonUtil.confirmDialog(this,
        			"No row is selected", "ERROR");
    		return;
    	}
    	Long id = (Long)table.getValueAt(index, 3);
    	PaymentHistory history = new PaymentHistoryDao().loadPayment(id);
    	new PaymentPanel(history, this);

    }

    /**
     * Takes the customer chosen in a lookup and resets paging to page 0, with Back off and Next
     * on. It then loads that customer's first page and pushes the choice to the main frame so its
     * labels show the same customer.
     */
    @Override
    public void onCustomerSelected(CustomerBean selectedCustomer) {
        customer = selectedCustomer;
        // Page is reset before loadPayments so the new customer's list starts at the beginning
        // rather than at the previous customer's page.
        page = 0;
        backButton.setEnabled(false);
        nextButton.setEnabled(true);
        loadPayments();
        mainFrame.setCustomer(selectedCustomer);
        mainFrame.refreshCustomerLabels();
    }
    /**
     * Owning frame, set in the constructor and used only when a new customer is selected.
     */
    MainFrame mainFrame;
    /**
     * The page index starts at 0, and only the Back and Next handlers and onCustomerSelected
     * change it; pageSize is also the threshold onNextClicked uses to detect the last page.
     */
    int page = 0, pageSize = 25;
}
