/*
 * Shows a paged table of session bills under a one-row totals table, and lets the user switch
 * between bill queries, open or print a selected bill, create a fee, record a payment status and
 * request a statement for a date range. Loading starts in the constructor: with a customer it
 * loads at once, otherwise a customer lookup is opened and its selection callback reloads. Each
 * load method sets loadMode and replaces sessionBills, and populateBillTable then sorts that list
 * in place and builds one table row per entry in that order, so view and print map a selected row
 * back into the same list. The fields currentPage and loadMode are shared state that reload, Back
 * and Next all read. The content area swaps between billsPanel and a BillInfoPanel through
 * GroupLayout.replace, with currentPanel tracking which one is shown.
 */
package com.braritro.emed.swing.billing;

import com.braritro.date.DateEvent;
import com.braritro.emed.AmountVerifier;
import com.braritro.emed.AppSettings;
import com.braritro.emed.BillingManager;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.CustomerSelectionListener;
import com.braritro.emed.DateEventListener;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.PaymentHistoryDao;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.PatientInsuranceBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.print.InvoicePanel;
import com.braritro.emed.swing.CustomerLookup;
import com.braritro.emed.swing.MainFrame;

import java.awt.Component;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

/**
 * Implements CustomerSelectionListener so that a CustomerLookup opened with this panel can hand
 * back the chosen customer through onCustomerSelected.
 */
public class BillingPanel extends JPanel implements CustomerSelectionListener
{
	/**
	 * Query codes kept in loadMode so that reload can repeat the last query for another page;
	 * loadMode itself starts at -1, meaning nothing has been loaded yet.
	 */
	final int MODE_ALL = 0;
	final int MODE_CUSTOMER = 1;
	final int MODE_UNPAID = 2;
	final int MODE_CUSTOMER_UNPAID = 3;

	/**
	 * The frame is the source of the current customer for the customer queries and is updated when
	 * a lookup picks one. A null cust defers loading until onCustomerSelected runs. unpaidOnly
	 * switches the first load to the unpaid query and hides three side buttons. initComponents
	 * must run first, because the date pickers and billsPanel used just below are created there.
	 */
	public BillingPanel(MainFrame frame, CustomerBean cust, boolean unpaidOnly)
	{
		this.mainFrame = frame;
		this.customer = cust;
		this.unpaidOnly = unpaidOnly;

		initComponents();
		// billsPanel is the component the content layout holds after initComponents, so it is the
		// starting value that setCurrentPanel and the view and fee handlers compare and replace.
		currentPanel = this.billsPanel;

		// Both pickers run the same clamp, so the statement range cannot end before it starts no
		// matter which picker the user changes.
		this.startDatePicker.addDateListener(new DateEventListener()
		{

			@Override
			public void dateChanged(DateEvent e)
			{
				clampEndDate();
			}

		});

		this.endDatePicker.addDateListener(new DateEventListener()
		{

			@Override
			public void dateChanged(DateEvent e)
			{
				clampEndDate();
			}

		});

		// With no customer yet, the lookup calls back onCustomerSelected, which stores the choice
		// and reloads; nothing is loaded until then.
		if (this.customer != null)
			initialLoad();
		else
			new CustomerLookup(this);
	}

	/**
	 * If the end picker holds an earlier moment than the start picker, the end is moved up to the
	 * start value. Because before() is strict, equal values are left alone.
	 */
	private void clampEndDate()
	{
		Date start = this.startDatePicker.getDate();
		Date end = this.endDatePicker.getDate();

		if (end.before(start))
			this.endDatePicker.setDate(start);
	}

	/**
	 * In unpaid mode the list comes from findUnpaidBills, which takes no customer, so it spans all
	 * customers, and the buttons that would run per-customer queries or create a fee are hidden.
	 * Otherwise the current customer's bills are loaded.
	 */
	private void initialLoad()
	{
		if (this.unpaidOnly)
		{
			this.loadUnpaidBills();
			this.patientBillsButton.setVisible(false);
			this.unpaidBillsButton.setVisible(false);
			this.createFeeButton.setVisible(false);
		}
		else
		{
			this.loadCustomerBills();
		}
		this.populateBillTable();
		// The totals row is always computed for this.customer, even in unpaid mode where the bill
		// list is not limited to that customer.
		this.populateTotals();
	}

	/**
	 * Builds the single totals row as charge, adjustments, received and balance. The charge sum is
	 * read from index 1 of the first Object[] row that sumCharges returns, while the adjustment
	 * and payment sums are read as the first element of their lists. The charge and adjustment
	 * cells hold raw Doubles and the other two hold formatted money text. For example, charge 500,
	 * adjustments 50 and payments 300 give a balance of 500 − 50 − 300 = 150.
	 */
	private void populateTotals()
	{
		Object[][] data = new Object[1][4];
		List res;
		BillingManager mgr = new BillingManager();

		// Starting at 0.0 lets the balance be computed even when the charge query returns no rows;
		// in that case the charge cell stays empty.
		Double totalCharge = 0.0;
		res = mgr.sumCharges(this.customer);
		if (res.size() > 0)
		{
			Object[] row = (Object[]) res.get(0);
			totalCharge = (row[1] == null) ? 0.0 : (Double) row[1];
			data[0][0] = totalCharge;
		}

		Double totalAdjust = 0.0;
		Double totalPayment;
		res = mgr.sumAdjustments(this.customer);
		// The adjustment sum is used only when a first element exists and is not null; otherwise
		// it stays 0.0 and its cell stays empty.
		if (res.size() > 0 && res.get(0) != null)
		{
			totalAdjust = (res == null) ? 0.0 : (Double) res.get(0);
			data[0][1] = totalAdjust;
		}

		PaymentHistoryDao phDao = new PaymentHistoryDao();
		res = phDao.sumPaymentAmounts(this.customer);
		// Received and balance are filled only when the payment query returns something. A null
		// payment sum counts as 0.0 in the balance.
		if (res.size() > 0)
		{
			totalPayment = (Double) res.get(0);
			data[0][2] = CommonUtil.formatMoney(totalPayment);

			double bal = totalCharge - totalAdjust - ((totalPayment == null) ? 0.0 : totalPayment);
			data[0][3] = CommonUtil.formatMoney(bal);
		}

		// The new DefaultTableModel replaces the designed model from initComponents, so the
		// designed header and per-column editable flags no longer apply after the first refresh.
		String[] hdr =
		{ "Total Charge", "Total Adjustments", "Total Received", "Balance" };
		DefaultTableModel model = new DefaultTableModel();
		model.setDataVector(data, hdr);
		this.totalsTable.setModel(model);
	}

	/**
	 * The customer is stored on the frame before reload, because the customer queries re-read it
	 * from mainFrame and would otherwise use the previous selection. The frame labels are
	 * refreshed last, once the new bills are loaded.
	 */
	@Override
	public void onCustomerSelected(CustomerBean cust)
	{
		this.customer = cust;
		this.mainFrame.setCustomer(cust);
		this.reload();
		this.mainFrame.refreshCustomerLabels();
	}

	/**
	 * Loads one page of all bills; the page size comes from AppSettings and the page index from
	 * currentPage.
	 */
	private void loadAllBills()
	{
		this.loadMode = this.MODE_ALL;
		BillingManager mgr = new BillingManager();
		sessionBills = mgr.findAllBills(AppSettings.pageLength, this.currentPage);
	}

	/**
	 * loadMode is set before the customer check, so a later reload retries this same query. When
	 * the frame has no customer, an error dialog is shown and sessionBills keeps its previous
	 * list, so the table goes on showing the old rows.
	 */
	private void loadCustomerBills()
	{
		this.loadMode = this.MODE_CUSTOMER;
		BillingManager mgr = new BillingManager();
		// Overwrites the panel's customer with the frame's current one, so a selection made
		// elsewhere in the frame takes effect on the next load.
		this.customer = mainFrame.getCustomer();

		if (this.customer == null)
		{
			CommonUtil.confirmDialog(this, "No Customer is selected. \nGo Customer tab and select the customer", "Error");
			return;
		}

		sessionBills = mgr.findCustomerBills(this.customer, AppSettings.pageLength, this.currentPage);
	}

	/**
	 * Unpaid bills across all customers, one page at a time.
	 */
	private void loadUnpaidBills()
	{
		this.loadMode = this.MODE_UNPAID;
		BillingManager mgr = new BillingManager();
		sessionBills = mgr.findUnpaidBills(AppSettings.pageLength, this.currentPage);
	}

	/**
	 * Same flow as loadCustomerBills, including the early return with an error dialog when the
	 * frame has no customer, but it uses the unpaid-only query.
	 */
	private void loadCustomerUnpaidBills()
	{
		this.loadMode = this.MODE_CUSTOMER_UNPAID;
		BillingManager mgr = new BillingManager();
		this.customer = mainFrame.getCustomer();

		if (this.customer == null)
		{
			CommonUtil.confirmDialog(this, "No Customer is selected. \nGo Customer tab and select the customer", "Error");
			return;
		}

		sessionBills = mgr.findCustomerUnpaidBills(this.customer, AppSettings.pageLength, this.currentPage);
	}

	/**
	 * Only swaps the bills table back into the content area; it does not reload the bills.
	 */
	public void showBills()
	{
		setCurrentPanel(this.billsPanel);
	}

	/**
	 * Re-runs the query for the current mode and page, then rebuilds the table, which also
	 * recomputes the totals. A loadMode still at -1 falls back to the customer query.
	 */
	public void reload()
	{
		if (loadMode < 0)
			loadMode = MODE_CUSTOMER;

		switch (loadMode)
		{
			case MODE_ALL:
				loadAllBills();
				break;

			case MODE_CUSTOMER:
				loadCustomerBills();
				break;

			case MODE_UNPAID:
				loadUnpaidBills();
				break;

			case MODE_CUSTOMER_UNPAID:
				loadCustomerUnpaidBills();
				break;

		}

		populateBillTable();
	}

	/**
	 * Does nothing while no list has been loaded. The list is sorted in place before rows are
	 * built, so row i of the table is sessionBills.get(i), which onViewBill and onPrintInvoice
	 * depend on. The loading dialog is shown while rows are built, then hidden, and it is disposed
	 * in the finally block even on the early return.
	 */
	private void populateBillTable()
	{
		try
		{
			if (this.sessionBills == null)
				return;

			this.loadingDialog.setLocationRelativeTo(this);
			this.loadingDialog.setVisible(true);
			this.loadingLabel.setVisible(true);

			Object[][] data = new Object[sessionBills.size()][11];
			SessionBillingBean bill;
			SessionStatusBean status;
			CustomerBean cb;
			Collections.sort(this.sessionBills);

			// A full page enables Next and a short one disables it. For example, with a page
			// length of 20, a page of exactly 20 bills leaves Next on even when no more bills
			// exist, and the following page may then be empty.
			if (this.sessionBills.size() >= config.pageLength)
				nextButton.setEnabled(true);
			else
				nextButton.setEnabled(false);

			if (this.currentPage > 0)
				backButton.setEnabled(true);
			else
				backButton.setEnabled(false);

			// Each row is filled inside its own try block, so a failure on one bill is printed and
			// leaves that row partly empty while the other rows are still built.
			for (int i = 0; i < sessionBills.size(); i++)
			{
				bill = sessionBills.get(i);
				try
				{
					// The customer is taken from the clinical notes if present, else from the
					// session schedule, else it falls back to the panel's own customer.
					if (bill.getClinicalNotesBean() != null)
					{
						cb = bill.getClinicalNotesBean().getCustomerBean();
					}
					else if (bill != null && bill.getSessionScheduleBean() != null)
					{
						cb = bill.getSessionScheduleBean().getCustomerBean();
					}
					else
						cb = this.customer;

					data[i][0] = cb.getLastName();
					data[i][1] = bill.getBillType();
					// Uses the bill's stored last status when set. Otherwise it scans the bill's
					// status records, and findLatestStatus also writes the status it finds back to
					// the bill and saves it.
					if (bill.getLastStatus() == null)
					{
						status = this.findLatestStatus(bill.getSessionStatusBeans());
						if (status != null)
							data[i][2] = status.getStatus();
					}
					else
					{
						data[i][2] = bill.getLastStatus();
					}

					// Loads the customer's record once per bill to pick an insurance policy; the
					// Insurance column stays empty when pickInsurance returns null.
					InitialSessionSaver sessionSaver = new InitialSessionSaver();
					PatientInsuranceBean insb = CommonUtil.pickInsurance(sessionSaver.loadByCustomerId(cb.getId()).getPatientInsuranceBeans());
					if (insb != null)
						data[i][3] = insb.getInsuranceInfoBean().getInsuranceName();

					if (bill.getBillDate() != null)
						data[i][4] = CommonUtil.formatDate(bill.getBillDate());

					// Charge is the session cost, and the insurance and copay columns total the
					// payments of those two types.
					data[i][5] = CommonUtil.formatMoney((double) bill.getSessionCost());
					data[i][6] = CommonUtil.formatMoney(CommonUtil.totalAdjustments(bill));
					data[i][7] = CommonUtil.formatMoney(CommonUtil.totalByPaymentType(bill, "Insurance"));
					double copay = CommonUtil.totalByPaymentType(bill, "Copay");
					data[i][8] = CommonUtil.formatMoney(copay);
					data[i][9] = CommonUtil.formatMoney(CommonUtil.totalReceived(bill));
					// Due is cost minus adjustments minus everything received. For example, cost
					// 120, adjustments 20 and received 70 give 120 − 20 − 70 = 30.
					data[i][10] = CommonUtil.formatMoney((double) bill.getSessionCost() - CommonUtil.totalAdjustments(bill) - CommonUtil.totalReceived(bill));

				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}

			// This header replaces the designed one, so the second column reads Type rather than
			// Account #, and the fresh model drops the designed editable flags.
			String[] hdr =
			{ "Name", "Type", "Status", "Insurance", "Date", "Charge", "Adjustement", "Ins Payt", "Copay", "Paid", "Due" };
			DefaultTableModel model = new DefaultTableModel();
			model.setDataVector(data, hdr);
			this.billTable.setModel(model);
			this.loadingDialog.setVisible(false);
			populateTotals();

		}
		finally
		{
			this.loadingDialog.dispose();
		}

	}

	/**
	 * Treats the status with the largest id as the latest and returns null for an empty
	 * collection. The raw collection is cast element by element, so a non-status element throws
	 * ClassCastException to the caller.
	 */
	public SessionStatusBean findLatestStatus(Collection sts)
	{
		SessionStatusBean lastStatus = null;
		for (SessionStatusBean sb : (Collection<SessionStatusBean>) sts)
		{
			if (lastStatus == null)
				lastStatus = sb;
			else if (lastStatus.getId() < sb.getId())
				lastStatus = sb;

		}

		// if we are here then we found a status but the bill does
		// not have last status
		if (lastStatus != null && lastStatus.getSessionBillingBean().getLastStatus() == null)
		{
			BillingManager mgr = new BillingManager();
			lastStatus.getSessionBillingBean().setLastStatus(lastStatus.getStatus());
			try
			{
				mgr.saveBill(lastStatus.getSessionBillingBean());
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				CommonUtil.confirmDialog(this, "Unable to update the status on the bill", "Error");
			}
		}

		return lastStatus;
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{

		// Creates the three dialogs (statement range, payment entry and loading message) together
		// with the side and content panels; the dialogs stay hidden until a handler shows them.
		statementDialog = new javax.swing.JDialog();
		startDateLabel = new javax.swing.JLabel();
		statementRangeLabel = new javax.swing.JLabel();
		endDateLabel = new javax.swing.JLabel();
		startDatePicker = new com.braritro.date.DatePicker();
		endDatePicker = new com.braritro.date.DatePicker();
		customerNameLabel = new javax.swing.JLabel();
		submitButton = new javax.swing.JButton();
		paymentDialog = new javax.swing.JDialog();
		dateLabel = new javax.swing.JLabel();
		paymentDatePicker = new com.braritro.date.DatePicker();
		paymentLabel = new javax.swing.JLabel();
		amountField = new javax.swing.JTextField();
		cashCheckBox = new javax.swing.JCheckBox();
		creditCardCheckBox = new javax.swing.JCheckBox();
		checkCheckBox = new javax.swing.JCheckBox();
		checkNumberLabel = new javax.swing.JLabel();
		checkNumberField = new javax.swing.JTextField();
		noteLabel = new javax.swing.JLabel();
		memoField = new javax.swing.JTextField();
		paymentTypeLabel = new javax.swing.JLabel();
		paymentTypeComboBox = new javax.swing.JComboBox<>();
		separator = new javax.swing.JSeparator();
		saveButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		loadingDialog = new javax.swing.JDialog();
		loadingLabel = new javax.swing.JLabel();
		sidePanel = new javax.swing.JPanel();
		viewBillButton = new javax.swing.JButton();
		patientBillsButton = new javax.swing.JButton();
		unpaidBillsButton = new javax.swing.JButton();
		createFeeButton = new javax.swing.JButton();
		receivePaymentButton = new javax.swing.JButton();
		patientLookupButton = new javax.swing.JButton();
		contentPanel = new javax.swing.JPanel();
		billsPanel = new javax.swing.JPanel();
		backButton = new javax.swing.JButton();
		nextButton = new javax.swing.JButton();
		billScrollPane = new javax.swing.JScrollPane();
		billTable = new javax.swing.JTable();
		totalsScrollPane = new javax.swing.JScrollPane();
		totalsTable = new javax.swing.JTable();
		invoiceButtonsPanel = new javax.swing.JPanel();
		printInvoiceButton = new javax.swing.JButton();
		statementButton = new javax.swing.JButton();

		statementDialog.setBounds(new java.awt.Rectangle(0, 0, 350, 290));

		startDateLabel.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		startDateLabel.setText("Start Date");

		statementRangeLabel.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
		statementRangeLabel.setText("Statement Date Range");

		endDateLabel.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		endDateLabel.setText("End Date");

		customerNameLabel.setText("Customer Name");

		submitButton.setText("Submit");
		// Submit builds the statement for the chosen range and then closes the range dialog.
		submitButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onSubmitStatement(evt);
			}
		});

		javax.swing.GroupLayout statementDialogLayout = new javax.swing.GroupLayout(statementDialog.getContentPane());
		statementDialog.getContentPane().setLayout(statementDialogLayout);
		statementDialogLayout.setHorizontalGroup(statementDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(statementDialogLayout.createSequentialGroup().addGroup(
				statementDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						statementDialogLayout.createSequentialGroup().addContainerGap().addGroup(
								statementDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(endDateLabel).addComponent(startDateLabel)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
										statementDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(startDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(endDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))).addGroup(
												statementDialogLayout.createSequentialGroup().addGap(65, 65, 65).addComponent(statementRangeLabel)).addGroup(statementDialogLayout.createSequentialGroup().addGap(103, 103, 103).addComponent(customerNameLabel)).addGroup(statementDialogLayout.createSequentialGroup().addGap(128, 128, 128).addComponent(submitButton))).addContainerGap(92, Short.MAX_VALUE)));
		statementDialogLayout.setVerticalGroup(statementDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(statementDialogLayout.createSequentialGroup().addContainerGap().addComponent(statementRangeLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(customerNameLabel).addGap(20, 20, 20).addGroup(statementDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(startDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(startDateLabel)).addGap(22, 22, 22).addGroup(statementDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(endDateLabel).addComponent(endDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(61, 61, 61).addComponent(submitButton).addContainerGap(60, Short.MAX_VALUE)));

		paymentDialog.setBounds(new java.awt.Rectangle(0, 0, 650, 500));

		dateLabel.setText("Date");

		paymentLabel.setText("Payment");

		// The amount text is checked by AmountVerifier when focus leaves the field;
		// computePaymentStatus and savePayment still parse it with new Double.
		amountField.setInputVerifier(new AmountVerifier());

		cashCheckBox.setText("Cash");
		cashCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		cashCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));

		creditCardCheckBox.setText("Credit Card");
		creditCardCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		creditCardCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));

		checkCheckBox.setText("Check");
		checkCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		checkCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
		// Ticking or unticking Check shows or hides the check-number row.
		checkCheckBox.addItemListener(new java.awt.event.ItemListener()
		{
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				onCheckToggled(evt);
			}
		});

		checkNumberLabel.setText("Check #");

		noteLabel.setText("Note");

		paymentTypeLabel.setText("Payment type");

		// savePayment compares the chosen text with Copay, ignoring case, to update the bill's
		// copay received; the table totals payments by the exact strings Insurance and Copay.
		paymentTypeComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] {"Copay", "Out Of Pocket", "Insurance", "Other"}));

		saveButton.setText("Save");
		saveButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onSavePayment(evt);
			}
		});

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onCancel(evt);
			}
		});

		javax.swing.GroupLayout paymentDialogLayout = new javax.swing.GroupLayout(paymentDialog.getContentPane());
		paymentDialog.getContentPane().setLayout(paymentDialogLayout);
		paymentDialogLayout.setHorizontalGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(paymentDialogLayout.createSequentialGroup().addContainerGap().addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(paymentTypeLabel).addComponent(dateLabel).addComponent(paymentLabel).addComponent(noteLabel)).addGap(33, 33, 33).addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(paymentDialogLayout.createSequentialGroup().addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(amountField).addComponent(paymentDatePicker, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(21, 21, 21).addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(paymentDialogLayout.createSequentialGroup().addComponent(checkCheckBox).addGap(32, 32, 32).addComponent(checkNumberLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(checkNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)).addComponent(cashCheckBox).addComponent(creditCardCheckBox))).addComponent(memoField, javax.swing.GroupLayout.PREFERRED_SIZE, 299, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(paymentTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(61, Short.MAX_VALUE)).addComponent(separator, javax.swing.GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE).addGroup(paymentDialogLayout.createSequentialGroup().addGap(102, 102, 102).addComponent(saveButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 235, Short.MAX_VALUE).addComponent(cancelButton).addGap(144, 144, 144)));
		paymentDialogLayout.setVerticalGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(paymentDialogLayout.createSequentialGroup().addGap(15, 15, 15).addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(paymentDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(dateLabel)).addGap(26, 26, 26).addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(paymentLabel).addComponent(cashCheckBox).addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(creditCardCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(checkCheckBox).addComponent(checkNumberLabel).addComponent(checkNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(11, 11, 11).addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(paymentTypeLabel).addComponent(paymentTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(19, 19, 19).addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(noteLabel).addComponent(memoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(92, 92, 92).addComponent(separator, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(21, 21, 21).addGroup(paymentDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(saveButton)).addContainerGap(87, Short.MAX_VALUE)));

		loadingDialog.setBounds(new java.awt.Rectangle(0, 0, 255, 180));

		loadingLabel.setText("Loading Data ....");

		javax.swing.GroupLayout loadingDialogLayout = new javax.swing.GroupLayout(loadingDialog.getContentPane());
		loadingDialog.getContentPane().setLayout(loadingDialogLayout);
		loadingDialogLayout.setHorizontalGroup(loadingDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(loadingDialogLayout.createSequentialGroup().addGap(72, 72, 72).addComponent(loadingLabel).addContainerGap(84, Short.MAX_VALUE)));
		loadingDialogLayout.setVerticalGroup(loadingDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(loadingDialogLayout.createSequentialGroup().addGap(70, 70, 70).addComponent(loadingLabel).addContainerGap(85, Short.MAX_VALUE)));

		setAutoscrolls(true);

		sidePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		viewBillButton.setBackground(new java.awt.Color(255, 255, 204));
		viewBillButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		viewBillButton.setText("View a Bill");
		viewBillButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onViewBill(evt);
			}
		});

		patientBillsButton.setBackground(new java.awt.Color(51, 204, 255));
		patientBillsButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		patientBillsButton.setText("Patient Bills");
		patientBillsButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onPatientBills(evt);
			}
		});

		unpaidBillsButton.setBackground(new java.awt.Color(51, 204, 255));
		unpaidBillsButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		unpaidBillsButton.setText("Patient Unpaid Bills");
		unpaidBillsButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onPatientUnpaidBills(evt);
			}
		});

		createFeeButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		createFeeButton.setText("Create Fee");
		createFeeButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onCreateFee(evt);
			}
		});

		receivePaymentButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		receivePaymentButton.setText("Receive Payment");
		receivePaymentButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onReceivePayment(evt);
			}
		});

		patientLookupButton.setBackground(new java.awt.Color(51, 51, 255));
		patientLookupButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		patientLookupButton.setForeground(new java.awt.Color(255, 0, 0));
		patientLookupButton.setText("Patient Lookup");
		patientLookupButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onPatientLookup(evt);
			}
		});

		javax.swing.GroupLayout sidePanelLayout = new javax.swing.GroupLayout(sidePanel);
		sidePanel.setLayout(sidePanelLayout);
		sidePanelLayout.setHorizontalGroup(sidePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(sidePanelLayout.createSequentialGroup().addContainerGap().addGroup(sidePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(patientLookupButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(viewBillButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(createFeeButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(unpaidBillsButton, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE).addComponent(patientBillsButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(receivePaymentButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)).addContainerGap()));
		sidePanelLayout.setVerticalGroup(sidePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(sidePanelLayout.createSequentialGroup().addContainerGap().addComponent(patientLookupButton).addGap(62, 62, 62).addComponent(viewBillButton).addGap(78, 78, 78).addComponent(patientBillsButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(unpaidBillsButton).addGap(30, 30, 30).addComponent(createFeeButton).addGap(44, 44, 44).addComponent(receivePaymentButton).addContainerGap(152, Short.MAX_VALUE)));

		contentPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		backButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		backButton.setText("Back");
		backButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onBack(evt);
			}
		});

		nextButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		nextButton.setText("Next");
		nextButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onNext(evt);
			}
		});

		billScrollPane.setBackground(new java.awt.Color(51, 51, 255));
		billScrollPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		billScrollPane.setViewportBorder(javax.swing.BorderFactory.createEtchedBorder());
		billScrollPane.setAutoscrolls(true);
		billScrollPane.setFont(new java.awt.Font("Dialog", 0, 9));
		billScrollPane.setMaximumSize(new java.awt.Dimension(32767, 408));

		billTable.setBackground(new java.awt.Color(255, 255, 204));
		billTable.setFont(new java.awt.Font("Dialog", 0, 9));
		// Placeholder model with four empty rows, used only until populateBillTable installs its
		// own model; in it only the Payt column can be edited.
		billTable.setModel(new javax.swing.table.DefaultTableModel(
				new Object [][] {
						{null, null, null, null, null, null, null, null, null, null, null},
						{null, null, null, null, null, null, null, null, null, null, null},
						{null, null, null, null, null, null, null, null, null, null, null},
						{null, null, null, null, null, null, null, null, null, null, null}
				},
				new String [] {
						"Name", "Account #", "Status", "Insurance", "Service Date", "Charge", "Adjustment", "INS Paymt", "Copay", "Payt", "Due"
				}
				)
				{
			boolean[] editable = new boolean[] {
					false, false, false, false, false, false, false, false, false, true, false
			};

			@Override
			public boolean isCellEditable(int i, int j)
			{
				return editable[j];
			}
				});
		billTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		billScrollPane.setViewportView(billTable);

		// Placeholder totals row, used only until populateTotals installs its own model; in it
		// only the payments column can be edited.
		totalsTable.setModel(new javax.swing.table.DefaultTableModel(
				new Object [][] {
						{null, null, null, null}
				},
				new String [] {
						"Total Charge", "Total Adjustments", "Total Payments", "Balance"
				}
				)
				{
			boolean[] editable = new boolean[] {
					false, false, true, false
			};

			@Override
			public boolean isCellEditable(int i, int j)
			{
				return editable[j];
			}
				});
		totalsScrollPane.setViewportView(totalsTable);

		javax.swing.GroupLayout billsPanelLayout = new javax.swing.GroupLayout(billsPanel);
		billsPanel.setLayout(billsPanelLayout);
		billsPanelLayout.setHorizontalGroup(billsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(billsPanelLayout.createSequentialGroup().addGap(166, 166, 166).addComponent(backButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 353, Short.MAX_VALUE).addComponent(nextButton).addGap(197, 197, 197)).addComponent(totalsScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 838, Short.MAX_VALUE).addComponent(billScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 838, Short.MAX_VALUE));
		billsPanelLayout.setVerticalGroup(billsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(billsPanelLayout.createSequentialGroup().addComponent(totalsScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(billScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 288, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 53, Short.MAX_VALUE).addGroup(billsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(nextButton).addComponent(backButton)).addGap(39, 39, 39)));

		invoiceButtonsPanel.setBackground(new java.awt.Color(204, 0, 0));

		printInvoiceButton.setBackground(new java.awt.Color(255, 255, 204));
		printInvoiceButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		printInvoiceButton.setText("Print Invoice");
		printInvoiceButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onPrintInvoice(evt);
			}
		});

		statementButton.setBackground(new java.awt.Color(255, 255, 204));
		statementButton.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
		statementButton.setText("Patient Statement");
		statementButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onPatientStatement(evt);
			}
		});

		javax.swing.GroupLayout invoiceButtonsPanelLayout = new javax.swing.GroupLayout(invoiceButtonsPanel);
		invoiceButtonsPanel.setLayout(invoiceButtonsPanelLayout);
		invoiceButtonsPanelLayout.setHorizontalGroup(invoiceButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, invoiceButtonsPanelLayout.createSequentialGroup().addGap(143, 143, 143).addComponent(printInvoiceButton, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 283, Short.MAX_VALUE).addComponent(statementButton).addGap(156, 156, 156)));
		invoiceButtonsPanelLayout.setVerticalGroup(invoiceButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(invoiceButtonsPanelLayout.createSequentialGroup().addContainerGap().addGroup(invoiceButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(statementButton).addComponent(printInvoiceButton)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// contentPanel stacks the invoice buttons above billsPanel, and billsPanel is the slot
		// that setCurrentPanel and the view and fee handlers replace.
		javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
		contentPanel.setLayout(contentPanelLayout);
		contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(invoiceButtonsPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(billsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addComponent(invoiceButtonsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(billsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 12, Short.MAX_VALUE)));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// Side panel at its preferred width on the left, with the content panel taking the rest of
		// the width and the full height.
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(sidePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(sidePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}// </editor-fold>//GEN-END:initComponents

	private void onPatientLookup(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onPatientLookup
	{// GEN-HEADEREND:event_onPatientLookup
		// Opens a lookup that reports back through onCustomerSelected, which reloads the bills for
		// the chosen customer.
		new CustomerLookup(this);
	}//GEN-LAST:event_onPatientLookup

	private void onCancel(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onCancel
	{// GEN-HEADEREND:event_onCancel
		// Closes the payment dialog without saving anything.
		this.paymentDialog.dispose();
	}//GEN-LAST:event_onCancel

	/**
	 * Needs selectedBill to be set. savePayment adds the status and saves through saveStatus, and
	 * then the bill is saved once more here. A failure shows an error dialog over the payment
	 * dialog, and the dialog is disposed whether or not the save worked.
	 */
	private void onSavePayment(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onSavePayment
	{// GEN-HEADEREND:event_onSavePayment
		savePayment(this.selectedBill);
		BillingManager mgr = new BillingManager();
		try
		{
			mgr.saveBill(this.selectedBill);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			CommonUtil.confirmDialog(this.paymentDialog, "Problem saving the Payment", "Payment Error");
		}
		finally
		{
			this.paymentDialog.dispose();
		}
	}//GEN-LAST:event_onSavePayment

	/**
	 * Returns null when the amount field is empty. Otherwise it adds the amount to the bill's
	 * copay received and compares that with cost minus adjustments. For example, cost 100,
	 * adjustments 10, copay 20 and amount 30 give due 90 and balance 40, so the result is
	 * Partially Paid. A balance of 0 or less gives Paid, and a balance equal to due, possible only
	 * when amount plus copay is 0, gives Not Billed. Non-numeric text throws
	 * NumberFormatException.
	 */
	String computePaymentStatus()
	{
		String stat = null;
		Double totBilled = 0.0;
		String stAmt = this.amountField.getText();
		Double amt = 0.0;
		if (!stAmt.isEmpty())
		{
			amt = new Double(stAmt);
			totBilled = amt + this.selectedBill.getCopayReceived();
			double due = this.selectedBill.getSessionCost() - CommonUtil.totalAdjustments(this.selectedBill);
			double bal = due - totBilled;

			if (bal <= 0)
				stat = "Paid";
			else if (bal == due)
				stat = "Not Billed";
			else
				stat = "Partially Paid";
		}
		return stat;
	}

	/**
	 * Reuses the status held in statusBean once one exists, so repeated saves from this panel
	 * update that same object instead of creating a new one. The memo, payment type, method flags
	 * and date come from the dialog. The check number is kept only while Check is ticked.
	 */
	void savePayment(SessionBillingBean bill)
	{
		SessionStatusBean sb = null;
		if (this.statusBean != null)
			sb = this.statusBean;
		else
		{
			sb = new SessionStatusBean();
			this.statusBean = sb;
		}

		sb.setSessionBillingBean(bill);
		sb.setDate(new Date());
		sb.setMemo(this.memoField.getText());
		sb.setPaymentType((String) this.paymentTypeComboBox.getSelectedItem());
		sb.setCc(this.creditCardCheckBox.isSelected());
		sb.setCheckp(this.checkCheckBox.isSelected());
		sb.setCash(this.cashCheckBox.isSelected());
		if (this.checkCheckBox.isSelected())
			sb.setCheckNum(this.checkNumberField.getText());
		else
			sb.setCheckNum(null);

		// The amount and payment date are set only when an amount was typed. A payment of type
		// Copay also becomes the bill's copay received.
		if (!this.amountField.getText().isEmpty())
		{
			sb.setAmountReceived(new Double(amountField.getText()));
			sb.setPaymentDate(this.paymentDatePicker.getDate());

			if (sb.getPaymentType().equalsIgnoreCase("Copay"))
				bill.setCopayReceived(sb.getAmountReceived());

		}

		// The status is computed after the bean is filled; it is null when no amount was typed.
		sb.setStatus(this.computePaymentStatus());
		bill.getSessionStatusBeans().add(sb);

		// save the status using the Patient Billing Manager
		saveStatus(this.selectedBill, sb);
	}

	/**
	 * Links the status and the bill both ways and copies the status text to the bill's last
	 * status, so the table shows it without scanning. A failed save is only printed; no dialog is
	 * shown here.
	 */
	void saveStatus(SessionBillingBean bill, SessionStatusBean sb)
	{
		bill.getSessionStatusBeans().add(sb);
		sb.setSessionBillingBean(bill);
		bill.setLastStatus(sb.getStatus());

		BillingManager mgr = new BillingManager();
		try
		{
			bill.setLastStatus(sb.getStatus());
			mgr.saveBill(bill);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void onCheckToggled(java.awt.event.ItemEvent evt)//GEN-FIRST:event_onCheckToggled
	{// GEN-HEADEREND:event_onCheckToggled
		// Keeps the check-number row visible only while Check is ticked, matching savePayment,
		// which clears the number otherwise.
		if (this.checkCheckBox.isSelected())
		{
			this.checkNumberLabel.setVisible(true);
			this.checkNumberField.setVisible(true);
		}
		else
		{
			this.checkNumberLabel.setVisible(false);
			this.checkNumberField.setVisible(false);
		}
	}//GEN-LAST:event_onCheckToggled

	private void onReceivePayment(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onReceivePayment
	{// GEN-HEADEREND:event_onReceivePayment
		// Hands the current customer and this panel to PaymentPanel.
		new PaymentPanel(this.customer, this);
	}//GEN-LAST:event_onReceivePayment

	private void onBack(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onBack
	{// GEN-HEADEREND:event_onBack
		// The page never goes below 0; pressing Back on the first page just reloads it.
		if (this.currentPage > 0)
			this.currentPage--;

		this.reload();
	}//GEN-LAST:event_onBack

	private void onNext(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onNext
	{// GEN-HEADEREND:event_onNext
		// No upper bound is checked here; populateBillTable disables Next once a page comes back
		// short.
		this.currentPage++;
		this.reload();
	}//GEN-LAST:event_onNext

	/**
	 * Requires a customer on the frame. It builds an unsaved Fee bill dated now, with status Not
	 * Billed and an empty status set, and opens it in a BillInfoPanel. The new panel is swapped in
	 * only when no BillInfoPanel is already showing; otherwise it is dropped.
	 */
	private void onCreateFee(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onCreateFee
	{// GEN-HEADEREND:event_onCreateFee
		if (mainFrame.getCustomer() == null)
		{
			CommonUtil.confirmDialog(this, "No Customer is selected. \nGo Customer tab and select the customer", "Error");
			return;
		}

		SessionBillingBean bb = new SessionBillingBean();
		bb.setBillDate(new Date());
		bb.setCustomerId(mainFrame.getCustomer().getId());
		bb.setLastStatus("Not Billed");
		bb.setBillType("Fee");
		bb.setSessionStatusBeans(new HashSet<SessionStatusBean>());

		// The bill's customer id comes from the frame, while the panel receives this.customer,
		// which the frame may have changed since the last load.
		BillInfoPanel panel = new BillInfoPanel(this, bb, this.customer);

		if (!(this.currentPanel instanceof BillInfoPanel))
		{
			((GroupLayout) contentPanel.getLayout()).replace(currentPanel, panel);
			this.currentPanel = panel;
		}
	}//GEN-LAST:event_onCreateFee

	private void onSubmitStatement(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onSubmitStatement
	{// GEN-HEADEREND:event_onSubmitStatement
		InvoicePanel invoicePanel = new InvoicePanel();
		// The end bound is one day after the end picker's value minus one millisecond, so a picker
		// value at the start of a day includes that whole day, ending at 23:59:59.999.
		invoicePanel.displayPeriod(this.customer, this.startDatePicker.getDate(), new Date(CommonUtil.addDays(this.endDatePicker.getDate(), 1).getTime() - 1));
		this.statementDialog.dispose();
	}//GEN-LAST:event_onSubmitStatement

	/**
	 * Re-reads the customer from the frame, stops with an error dialog if there is none, and
	 * otherwise shows the range dialog with the customer's full name.
	 */
	private void onPatientStatement(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onPatientStatement
	{// GEN-HEADEREND:event_onPatientStatement
		this.customer = mainFrame.getCustomer();
		if (this.customer == null)
		{
			CommonUtil.confirmDialog(this, "No Customer is selected. \nGo Customer tab and select the customer", "Error");
			return;
		}
		this.customerNameLabel.setText(customer.getFirstName() + " " + customer.getLastName());
		this.statementDialog.setVisible(true);
		this.statementDialog.setLocationRelativeTo(this);
	}//GEN-LAST:event_onPatientStatement

	private void onPrintInvoice(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onPrintInvoice
	{// GEN-HEADEREND:event_onPrintInvoice
		SessionBillingBean bean = null;
		// The selected row index is used directly as an index into sessionBills, which relies on
		// the table rows being in list order.
		int row = billTable.getSelectedRow();
		if (row < 0)
		{
			CommonUtil.confirmDialog(this, "Now row is selected.\nSelect a row and click View a Bill button", "Error");
			return;
		}
		bean = sessionBills.get(row);
		new InvoicePanel(bean).displayInvoice();
	}//GEN-LAST:event_onPrintInvoice

	/**
	 * Checks for a selected row, then for a loaded list, and opens the selected bill in a
	 * BillInfoPanel only when billsPanel is the component showing.
	 */
	private void onViewBill(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onViewBill
	{// GEN-HEADEREND:event_onViewBill
		int row = billTable.getSelectedRow();
		if (row < 0)
		{
			CommonUtil.confirmDialog(this, "Now row is selected.\nSelect a row and click View a Bill button", "Error");
			return;
		}

		if (this.sessionBills == null)
		{
			CommonUtil.confirmDialog(this, "No Customer is present .", "Error");
			return;
		}

		SessionBillingBean bean = sessionBills.get(row);

		if (!(this.currentPanel instanceof BillInfoPanel))
		{
			BillInfoPanel panel = new BillInfoPanel(this, bean, this.customer);
			((GroupLayout) contentPanel.getLayout()).replace(currentPanel, panel);
			this.currentPanel = panel;
		}
	}//GEN-LAST:event_onViewBill

	/**
	 * Swaps aPanel into the slot held by currentPanel, unless they are equal. replace works only
	 * while currentPanel is actually a component of contentPanel's layout.
	 */
	public void setCurrentPanel(Component aPanel)
	{
		if (!this.currentPanel.equals(aPanel))
		{
			((GroupLayout) contentPanel.getLayout()).replace(this.currentPanel, aPanel);
			this.currentPanel = aPanel;
		}
	}

	/**
	 * Runs the customer unpaid query, rebuilds the table and brings the bills table back into
	 * view. currentPage is not reset, so the query opens at the last viewed page.
	 */
	private void onPatientUnpaidBills(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onPatientUnpaidBills
	{// GEN-HEADEREND:event_onPatientUnpaidBills
		this.loadCustomerUnpaidBills();
		this.populateBillTable();
		setCurrentPanel(this.billsPanel);
	}//GEN-LAST:event_onPatientUnpaidBills

	/**
	 * Same as the unpaid handler but with all of the customer's bills; it too keeps the current
	 * page.
	 */
	private void onPatientBills(java.awt.event.ActionEvent evt)//GEN-FIRST:event_onPatientBills
	{// GEN-HEADEREND:event_onPatientBills
		this.loadCustomerBills();
		this.populateBillTable();
		setCurrentPanel(this.billsPanel);
	}//GEN-LAST:event_onPatientBills

	// <editor-fold defaultstate="collapsed" desc="Variable Declarations">
	List<SessionBillingBean> sessionBills = null;
	/**
	 * The customer for the totals, the fallback row name and new bills; it is overwritten from
	 * mainFrame whenever a customer query or the statement runs.
	 */
	CustomerBean customer;
	/**
	 * Zero-based page index passed to every query together with AppSettings.pageLength.
	 */
	int currentPage = 0;
	MainFrame mainFrame;
	/**
	 * One of the MODE_ codes, or -1 before any load.
	 */
	int loadMode = -1;
	/**
	 * Read only for pageLength when deciding whether Next is enabled.
	 */
	AppSettings config = new AppSettings();
	boolean unpaidOnly;
	/**
	 * Status object reused by savePayment once created.
	 */
	SessionStatusBean statusBean;
	/**
	 * The bill that the payment handlers write to and save.
	 */
	SessionBillingBean selectedBill;
	//GEN-BEGIN:variables
	private javax.swing.JButton backButton;
	private javax.swing.JTable billTable;
	private javax.swing.JScrollPane billScrollPane;
	private javax.swing.JPanel sidePanel;
	private javax.swing.JButton cancelButton;
	private javax.swing.JLabel checkNumberLabel;
	private javax.swing.JTextField checkNumberField;
	private javax.swing.JButton createFeeButton;
	private javax.swing.JButton patientBillsButton;
	private javax.swing.JLabel customerNameLabel;
	private javax.swing.JButton unpaidBillsButton;
	private com.braritro.date.DatePicker endDatePicker;
	private javax.swing.JCheckBox cashCheckBox;
	private javax.swing.JCheckBox checkCheckBox;
	private javax.swing.JCheckBox creditCardCheckBox;
	private javax.swing.JLabel startDateLabel;
	private javax.swing.JLabel statementRangeLabel;
	private javax.swing.JLabel endDateLabel;
	private javax.swing.JLabel dateLabel;
	private javax.swing.JLabel paymentLabel;
	private javax.swing.JLabel noteLabel;
	private javax.swing.JLabel paymentTypeLabel;
	private javax.swing.JPanel invoiceButtonsPanel;
	private javax.swing.JSeparator separator;
	private javax.swing.JDialog loadingDialog;
	private javax.swing.JLabel loadingLabel;
	private javax.swing.JPanel contentPanel;
	private javax.swing.JButton nextButton;
	private javax.swing.JTextField amountField;
	private com.braritro.date.DatePicker paymentDatePicker;
	private javax.swing.JDialog paymentDialog;
	private javax.swing.JTextField memoField;
	private javax.swing.JComboBox paymentTypeComboBox;
	private javax.swing.JButton printInvoiceButton;
	private javax.swing.JButton receivePaymentButton;
	private javax.swing.JButton saveButton;
	private com.braritro.date.DatePicker startDatePicker;
	private javax.swing.JButton statementButton;
	private javax.swing.JDialog statementDialog;
	private javax.swing.JButton submitButton;
	private javax.swing.JScrollPane totalsScrollPane;
	private javax.swing.JTable totalsTable;
	private javax.swing.JPanel billsPanel;
	private javax.swing.JButton viewBillButton;
	private javax.swing.JButton patientLookupButton;
	/**
	 * The component currently occupying billsPanel's slot in contentPanel.
	 */
	Component currentPanel;
	//GEN-END:variables
	// </editor-fold>

}
