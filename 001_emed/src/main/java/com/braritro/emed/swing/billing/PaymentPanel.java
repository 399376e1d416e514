/*
 * Builds a payment entry dialog for one customer: amount, date, method, payment type, note, and a
 * table of the customer's sessions with one row per fee session and one per CPT line. Ticking a
 * row opens a second dialog where the amount for that line is confirmed; confirmPayment turns it
 * into a SessionStatusBean and adds it to totalPaid. onSave copies the form into a PaymentHistory
 * and stores it through PaymentHistoryDao. If no per-line amount was confirmed, applyPaymentToAll
 * first spreads the whole amount over the pending statuses. The fields selectedSessions,
 * sessionStatuses, currentSession, selectedRow and totalPaid carry state between the table
 * listener, the amount dialog and the save, and setupView must run before buildTable because it
 * loads allSessions.
 */
package com.braritro.emed.swing.billing;

import com.braritro.date.DatePicker;
import com.braritro.emed.BillingManager;
import com.braritro.emed.PaymentHistoryDao;
import com.braritro.emed.data.CPTAdjustmentBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.PaymentHistory;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.AmountVerifier;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.BillingTableHelper;
import com.braritro.emed.print.InvoicePanel;
import com.braritro.emed.util.EmedException;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * A GUI to input payments received The payments can be applied to one or
 * multiple sessions for in insurance or applied to a single session for a
 * customer payment
 */
public class PaymentPanel extends javax.swing.JPanel
{
	/**
	 * 
	 * @param customer
	 * @param parent
	 */
	public PaymentPanel(CustomerBean customer, JComponent parent)
	{
		// Starts a payment with nothing preselected: currentSession stays null until a row is
		// ticked, and sessionStatuses starts empty because loadAdjustments is not run.
		this.customer = customer;
		this.parent = parent;
		setupView();
		buildTable();
	}

	/**
	 * 
	 * @param customer
	 * @param currentSession
	 * @param parent
	 */
	public PaymentPanel(CustomerBean customer,
			SessionBillingBean currentSession, JComponent parent)
	{
		// The session goes into selectedSessions before buildTable so that its rows start ticked.
		// loadAdjustments runs last because it reads currentSession and fills the sessionStatuses
		// that applyPaymentToAll later spreads the amount over.
		selectedSessions.add(currentSession);
		this.currentSession = currentSession;
		this.customer = customer;
		this.parent = parent;
		setupView();
		buildTable();
		loadAdjustments();
	}

	/**
	 * Construct the payment panel from an existing payment history
	 * 
	 * @param paymentHist
	 * @param parent
	 */
	public PaymentPanel(PaymentHistory paymentHist, JComponent parent)
	{
		// Editing mode: fromHistory makes onSave delete the stored payment and makes
		// fillPaymentHistory build a new record. totalPaid starts at the stored amount, so later
		// per-line confirmations are checked against it.
		this.customer = paymentHist.getCustomerBean();
		this.paymentHistory = paymentHist;
		this.fromHistory = true;
		// These sessions are the ones that start ticked in the table.
		this.selectedSessions = paymentHistory.getSessionBillingBean();
		this.totalPaid = paymentHist.getPaymentAmount();
		this.parent = parent;
		setupView();
		// set all the sessions
		for (SessionBillingBean bill : selectedSessions)
		{
			// setupView loaded allSessions from BillingManager. Any session of the stored payment
			// that the lookup did not return is appended here, so it still gets table rows, and
			// the contains check keeps a session that was returned from being listed twice.
			if (allSessions.contains(bill))
				continue;
			allSessions.add(bill);
		}
		// Runs before buildTable so the form is filled first. Setting the combo box and check
		// boxes here fires their item listeners, which may show the table and the check number
		// field.
		loadFromHistory();
		buildTable();
	}

	/**
	 * Add common components to the panel
	 */
	private void setupView()
	{
		// initComponents must come first because every widget field is null until it runs;
		// customer must be non-null for the name label.
		initComponents();
		customerNameLabel.setText(customer.getFirstName() + " "
				+ customer.getLastName());
		checkNumberLabel.setVisible(false);
		checkNumberField.setVisible(false);
		// The dialog is shown before the sessions are loaded and the table is built. A JDialog is
		// non-modal unless set otherwise, so this call returns and construction continues.
		mainDialog.setVisible(true);
		mainDialog.setLocationRelativeTo(parent);
		tableScrollPane.setVisible(false);
		// load the sessions
		loadSessions(customer);
		// While this stays false, onSave spreads the amount itself through applyPaymentToAll;
		// confirmPayment sets it to true.
		paymentEntered = false;
		// The box starts unticked, so ticking it here fires onShowUnpaidChanged, which makes the
		// table hidden just above visible again.
		showUnpaidCheckBox.setSelected(true);
	}

	/**
	 * Initialize the components created by the GUI editor
	 */
	@SuppressWarnings(
	{ "unchecked" })
	private void initComponents()
	{
		// Creates the widgets of both dialogs. The panel itself only gets an empty layout at the
		// end; the visible interface lives in mainDialog and amountDialog.
		paymentTypeGroup = new ButtonGroup();
		mainDialog = new JDialog();
		customerLabel = new JLabel();
		customerNameLabel = new JLabel();
		dateReceivedLabel = new JLabel();
		datePicker = new DatePicker();
		amountReceivedLabel = new JLabel();
		amountField = new JTextField();
		paymentTypeLabel = new JLabel();
		paymentTypeComboBox = new JComboBox();
		cashCheckBox = new JCheckBox();
		creditCardCheckBox = new JCheckBox();
		checkCheckBox = new JCheckBox();
		checkNumberField = new JTextField();
		checkNumberLabel = new JLabel();
		tableScrollPane = new JScrollPane();
		table = new JTable();
		saveButton = new JButton();
		deleteButton = new JButton();
		cancelButton = new JButton();
		noteLabel = new JLabel();
		noteField = new JTextField();
		showUnpaidCheckBox = new JCheckBox();
		saveAndPrintButton = new JButton();
		amountDialog = new JDialog();
		sessionLabel = new JLabel();
		cptCodeLabel = new JLabel();
		amountLabel = new JLabel();
		instructionLabel = new JLabel();
		cptCodeValueLabel = new JLabel();
		sessionValueLabel = new JLabel();
		dialogAmountField = new JTextField();
		confirmButton = new JButton();
		dialogCancelButton = new JButton();
		separator = new JSeparator();
		mainDialog.setBackground(new java.awt.Color(255, 255, 204));
		mainDialog.setBounds(new java.awt.Rectangle(0, 0, 960, 500));
		customerLabel.setBackground(new java.awt.Color(204, 204, 204));
		customerLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		customerLabel.setText("Customer Name");
		customerNameLabel.setText("Customer Name");
		dateReceivedLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		dateReceivedLabel.setText("Date Received");

		amountReceivedLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		amountReceivedLabel.setText("Amount Received");

		// The verifier is checked by CommonUtil.verifyComponent in onSave and cleared by onCancel.
		amountField.setInputVerifier(new AmountVerifier());

		paymentTypeLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		paymentTypeLabel.setText("Payment Type");

		paymentTypeComboBox.setBackground(new java.awt.Color(255, 255, 204));
		paymentTypeComboBox.setFont(new java.awt.Font("Dialog", 0, 11));
		// These exact strings are compared in onPaymentTypeChanged and onSave and are stored as
		// the payment type on statuses and the history.
		paymentTypeComboBox.setModel(new javax.swing.DefaultComboBoxModel(
				new String[]
				{ "Copay", "Insurance", "Out Of Pocket" }));
		paymentTypeComboBox.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				onPaymentTypeChanged(evt);
			}
		});

		cashCheckBox.setBackground(new java.awt.Color(255, 255, 204));
		// All three method boxes share one ButtonGroup, so selecting one deselects the others and
		// at most one method is recorded as true.
		paymentTypeGroup.add(cashCheckBox);
		cashCheckBox.setFont(new java.awt.Font("Dialog", 0, 11));
		cashCheckBox.setText("Cash");
		cashCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,
				0, 0, 0));
		cashCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));

		creditCardCheckBox.setBackground(new java.awt.Color(255, 255, 204));
		paymentTypeGroup.add(creditCardCheckBox);
		creditCardCheckBox.setFont(new java.awt.Font("Dialog", 0, 11));
		creditCardCheckBox.setText("Credit Card");
		creditCardCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(
				0, 0, 0, 0));
		creditCardCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));

		checkCheckBox.setBackground(new java.awt.Color(255, 255, 204));
		paymentTypeGroup.add(checkCheckBox);
		checkCheckBox.setFont(new java.awt.Font("Dialog", 0, 11));
		checkCheckBox.setText("Check");
		checkCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,
				0, 0, 0));
		checkCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
		checkCheckBox.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				onCheckToggled(evt);
			}
		});

		checkNumberField.setFont(new java.awt.Font("Dialog", 0, 11));

		checkNumberLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		checkNumberLabel.setText("Check #");

		tableScrollPane.setBackground(new java.awt.Color(255, 255, 204));
		table.setFont(new java.awt.Font("Dialog", 0, 11));
		// Placeholder model; buildTable replaces it with the real rows and its own model.
		table.setModel(new DefaultTableModel(
				new Object[][]
				{
					{ null, null, null, null, null, null, null, null},
					{ null, null, null, null, null, null, null, null},
					{ null, null, null, null, null, null, null, null},
					{ null, null, null, null, null, null, null, null}},
				new String[]
				{ "Pay", "Session #", "Date", "Status", "Orig Amt",
						"Adjustment", "Orig Due", "CPTCode" })
		{
			Class[] types = new Class[]
				{ java.lang.Boolean.class, java.lang.Object.class,
						java.lang.Object.class, java.lang.Object.class,
						java.lang.Object.class, java.lang.Object.class,
						java.lang.Object.class, java.lang.Object.class };
			boolean[] canEdit = new boolean[]
				{ true, false, false, false, false, false, false, false };

			public Class getColumnClass(int columnIndex)
			{
				return types[columnIndex];
			}

			public boolean isCellEditable(int rowIndex, int columnIndex)
			{
				return canEdit[columnIndex];
			}
		});
		// Row selection is off, so ticking the Pay check box is the only way to act on a row.
		table.setRequestFocusEnabled(false);
		table.setRowSelectionAllowed(false);
		table.setUpdateSelectionOnSort(false);
		table.setVerifyInputWhenFocusTarget(false);
		tableScrollPane.setViewportView(table);

		saveButton.setText("Save");
		saveButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onSave(evt);
			}
		});

		deleteButton.setText("Delete");
		deleteButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onDelete(evt);
			}
		});

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onCancel(evt);
			}
		});

		noteLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		noteLabel.setText("Note");

		showUnpaidCheckBox.setFont(new java.awt.Font("Dialog", 0, 11));
		showUnpaidCheckBox.setText("Show Unpaid Sessions");
		showUnpaidCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(
				0, 0, 0, 0));
		showUnpaidCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
		showUnpaidCheckBox.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				onShowUnpaidChanged(evt);
			}
		});

		saveAndPrintButton.setText("Save And Print Receipt");
		saveAndPrintButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				saveAndPrint(evt);
			}
		});
		// Lays out the main dialog: header fields on top, the session table under the show-unpaid
		// box, and the four buttons at the bottom.
		GroupLayout mainDialogLayout = new GroupLayout(
				mainDialog.getContentPane());
		mainDialog.getContentPane().setLayout(mainDialogLayout);
		mainDialogLayout
				.setHorizontalGroup(mainDialogLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								mainDialogLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(customerLabel)
										.addContainerGap(885, Short.MAX_VALUE))
						.addGroup(
								mainDialogLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												mainDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																dateReceivedLabel)
														.addGroup(
																mainDialogLayout
																		.createParallelGroup(
																				GroupLayout.Alignment.TRAILING)
																		.addComponent(
																				noteLabel)
																		.addComponent(
																				paymentTypeLabel))
										)
										.addGap(52, 52, 52)
										.addGroup(
												mainDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)

														.addGroup(
																mainDialogLayout
																		.createSequentialGroup()
																		.addGroup(
																				mainDialogLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								datePicker,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								paymentTypeComboBox,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								customerNameLabel))
																		.addGap(136,
																				136,
																				136)
																		.addGroup(
																				mainDialogLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								cashCheckBox)
																						.addComponent(
																								creditCardCheckBox)
																						.addGroup(
																								mainDialogLayout
																										.createSequentialGroup()
																										.addGroup(
																												mainDialogLayout
																														.createParallelGroup(
																																GroupLayout.Alignment.LEADING)
																														.addComponent(
																																amountReceivedLabel)
																														.addGroup(
																																mainDialogLayout
																																		.createSequentialGroup()
																																		.addComponent(
																																				checkCheckBox)
																																		.addPreferredGap(
																																				LayoutStyle.ComponentPlacement.RELATED)
																																		.addComponent(
																																				checkNumberLabel)))
																										.addPreferredGap(
																												LayoutStyle.ComponentPlacement.RELATED)
																										.addGroup(
																												mainDialogLayout
																														.createParallelGroup(
																																GroupLayout.Alignment.LEADING)
																														.addComponent(
																																checkNumberField,
																																GroupLayout.DEFAULT_SIZE,
																																241,
																																Short.MAX_VALUE)
																														.addComponent(
																																amountField,
																																GroupLayout.DEFAULT_SIZE,
																																241,
																																Short.MAX_VALUE)))))
														.addComponent(
																noteField,
																GroupLayout.DEFAULT_SIZE,
																672,
																Short.MAX_VALUE))
										.addGap(173, 173, 173))
						.addGroup(
								mainDialogLayout
										.createSequentialGroup()
										.addGap(160, 160, 160)
										.addComponent(saveButton,
												GroupLayout.PREFERRED_SIZE, 77,
												GroupLayout.PREFERRED_SIZE)
										.addGap(87, 87, 87)
										.addComponent(deleteButton,
												GroupLayout.PREFERRED_SIZE, 84,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												128, Short.MAX_VALUE)
										.addComponent(cancelButton,
												GroupLayout.PREFERRED_SIZE, 83,
												GroupLayout.PREFERRED_SIZE)
										.addGap(105, 105, 105)
										.addComponent(saveAndPrintButton).addGap(86, 86, 86))
						.addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE,
								983, Short.MAX_VALUE)
						.addGroup(
									mainDialogLayout
											.createSequentialGroup()
											.addContainerGap()
											.addComponent(showUnpaidCheckBox).addContainerGap(835, Short.MAX_VALUE)));
		mainDialogLayout
				.setVerticalGroup(mainDialogLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								mainDialogLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												mainDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																customerLabel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																customerNameLabel))
										.addGap(14, 14, 14)
										.addGroup(
												mainDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addGroup(
																mainDialogLayout
																		.createSequentialGroup()
																		.addGroup(
																				mainDialogLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.BASELINE)
																						.addComponent(
																								amountReceivedLabel)
																						.addComponent(
																								amountField,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(8, 8, 8)
																		.addGroup(
																				mainDialogLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.BASELINE)
																						.addComponent(
																								cashCheckBox)
																						.addComponent(
																								dateReceivedLabel)))
														.addComponent(
																datePicker,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mainDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																creditCardCheckBox)
														.addComponent(
																paymentTypeLabel)
														.addComponent(
																paymentTypeComboBox,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mainDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																checkCheckBox)
														.addComponent(
																checkNumberLabel)
														.addComponent(
																checkNumberField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(15, 15, 15)
										.addGroup(
												mainDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(noteLabel)
														.addComponent(
																noteField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))

										.addGap(12, 12, 12)
										.addComponent(showUnpaidCheckBox)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(tableScrollPane,
												GroupLayout.PREFERRED_SIZE, 154,
												GroupLayout.PREFERRED_SIZE)
										.addGap(41, 41, 41)
										.addGroup(
												mainDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																saveButton)
														.addComponent(
																deleteButton)
														.addComponent(
																cancelButton)
																.addComponent(
																		saveAndPrintButton))
										.addGap(45, 45, 45)));
		// Keeps the per-session amount dialog above mainDialog when the table listener opens it.
		amountDialog.setAlwaysOnTop(true);
		amountDialog.setBackground(new java.awt.Color(255, 255, 204));
		amountDialog
				.setBounds(new java.awt.Rectangle(0, 0, 420, 310));
		sessionLabel.setText("Session");
		cptCodeLabel.setText("CPT Code");
		amountLabel.setText("Amount: ");
		instructionLabel.setFont(new java.awt.Font("Dialog", 1, 14));
		instructionLabel.setText("Enter Amount received for this Session");
		// Placeholder texts; the table listener overwrites both labels with the ticked row's
		// Session # and CPT code before showing the dialog.
		sessionValueLabel.setText("jLabel10");
		cptCodeValueLabel.setText("jLabel10");
		dialogAmountField.setInputVerifier(new AmountVerifier());
		// Pressing Enter in the amount field calls onAmountEntered; the amount is recorded only
		// through the Confirm button.
		dialogAmountField
				.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent evt)
					{
						onAmountEntered(evt);
					}
				});
		confirmButton.setText("Confirm");
		confirmButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				confirmPayment(evt);
			}
		});
		dialogCancelButton.setText("Cancel");
		dialogCancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				cancelSessionPayment(evt);
			}
		});
		// Lays out the amount dialog: instruction, session and CPT labels, amount field,
		// separator, then Confirm and Cancel.
		GroupLayout amountDialogLayout = new GroupLayout(
				amountDialog.getContentPane());
		amountDialog.getContentPane().setLayout(amountDialogLayout);
		amountDialogLayout
				.setHorizontalGroup(amountDialogLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
										amountDialogLayout
												.createSequentialGroup()
												.addGroup(
														amountDialogLayout
																.createParallelGroup(
																		GroupLayout.Alignment.LEADING)
																.addGroup(
																		amountDialogLayout
																				.createSequentialGroup()
																				.addGap(22,
																						22,
																						22)
																				.addGroup(
																						amountDialogLayout
																								.createParallelGroup(
																										GroupLayout.Alignment.LEADING)
																								.addComponent(
																										sessionLabel)
																								.addComponent(
																										cptCodeLabel)
																								.addComponent(
																										amountLabel))
																				.addGap(50,
																						50,
																						50)
																				.addGroup(
																						amountDialogLayout
																								.createParallelGroup(
																										GroupLayout.Alignment.LEADING)
																								.addComponent(
																										cptCodeValueLabel)
																								.addComponent(
																										sessionValueLabel)
																								.addComponent(
																										dialogAmountField,
																										GroupLayout.PREFERRED_SIZE,
																										99,
																										GroupLayout.PREFERRED_SIZE)))
																.addGroup(
																		amountDialogLayout
																				.createParallelGroup(
																						GroupLayout.Alignment.TRAILING,
																						false)
																				.addGroup(
																						GroupLayout.Alignment.LEADING,
																						amountDialogLayout
																								.createSequentialGroup()
																								.addGap(59,
																										59,
																										59)
																								.addComponent(
																										confirmButton)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.RELATED,
																										GroupLayout.DEFAULT_SIZE,
																										Short.MAX_VALUE)
																								.addComponent(
																										dialogCancelButton))
																				.addGroup(
																						GroupLayout.Alignment.LEADING,
																						amountDialogLayout
																								.createSequentialGroup()
																								.addGap(66,
																										66,
																										66)
																								.addComponent(
																										instructionLabel))))
												.addContainerGap(52,
														Short.MAX_VALUE))
						.addComponent(separator, GroupLayout.DEFAULT_SIZE,
								400, Short.MAX_VALUE));
		amountDialogLayout
				.setVerticalGroup(amountDialogLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								amountDialogLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(instructionLabel)
										.addGap(44, 44, 44)
										.addGroup(
												amountDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																sessionLabel)
														.addComponent(
																sessionValueLabel))
										.addGap(16, 16, 16)
										.addGroup(
												amountDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																cptCodeLabel)
														.addComponent(
																cptCodeValueLabel))
										.addGap(23, 23, 23)
										.addGroup(
												amountDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																amountLabel)
														.addComponent(
																dialogAmountField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(35, 35, 35)
										.addComponent(separator,
												GroupLayout.PREFERRED_SIZE, 10,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												38, Short.MAX_VALUE)
										.addGroup(
												amountDialogLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																confirmButton)
														.addComponent(
																dialogCancelButton))
										.addGap(31, 31, 31)));
		// The panel's own layout holds no components, only a minimum area.
		this.setBackground(new java.awt.Color(255, 255, 204));
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 472, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 226, Short.MAX_VALUE));
	}
	
	private void onAmountEntered(ActionEvent evt)
	{
		
	}
	
	/**
	 * Returns false when the field holds nothing but whitespace.
	 */
	private boolean isFilled(JTextField field)
	{
		if(field.getText().trim().isEmpty())
			return false;
		else
			return true;
	}

	/**
	 * Called when the payment amount for a session is entered
	 * 
	 * @param evt
	 */
	private void confirmPayment(ActionEvent evt)
	{
		// The table listener prefilled this field with the row's Due value, so confirming it
		// unchanged pays the whole remaining due of the line.
		Double amount = new Double(dialogAmountField.getText());
		
		//check if the total payment amount is entered
		if(!isFilled(amountField))
		{
			CommonUtil.confirmDialog(amountDialog
					, "The total amount received is not entered", "ERROR");
			return;
		}
		
		//sessions amount cost cannot exceed total amount
		if (totalPaid+amount > new Double(amountField.getText()))
		{
			CommonUtil
					.confirmDialog(amountDialog,
							"The session amounts cost is higher then total received\n"
							, "Error");
			return;
		}
		//create a status
		SessionStatusBean status = new SessionStatusBean();
		status.setAmountReceived(amount);
		status.setCash(cashCheckBox.isSelected());
		status.setCc(creditCardCheckBox.isSelected());
		status.setCheckp(checkCheckBox.isSelected());
		status.setCheckNum(checkNumberField.getText());
		status.setPaymentDate(datePicker.getDate());
		status.setDate(datePicker.getDate());
		status.setPaymentType((String) paymentTypeComboBox.getSelectedItem());
		status.setSessionBillingBean(currentSession);
		
		//set the CPT code this status counts for
		status.setCptCode((String)table.getModel().getValueAt(selectedRow, 7));
		
		// Column 6 is the Due cell. It holds text from CommonUtil.formatMoney, which is parsed
		// back into a number here.
		Double totalOriginal = new Double((String) table.getModel().getValueAt(
				selectedRow, 6));
		
		// An amount above the line's remaining due is refused.
		if (amount > totalOriginal)
		{
			CommonUtil.confirmDialog(amountDialog,
					"Amount Entered is higher then total amount", "Error");
			return;
		}
		// The Paid test compares against the whole session cost, not the line's due. Example: cost
		// 120, line due 80, 80 entered gives Partially Paid. When yesNoDialog returns 1 after the
		// over-cost warning, nothing is recorded and the dialog stays open.
		if (amount >= currentSession.getSessionCost())
		{
			if (amount > currentSession.getSessionCost())
			{
				if (CommonUtil
						.yesNoDialog(
								amountDialog,
								"Amount Entered is Higher then Session Cost\n\nDo you want to continue ? "
								, "Warning") == 1)
				{
					return;
				}
			}
			status.setStatus("Paid");
			currentSession.setLastStatus("Paid");
		}
		else
		{
			status.setStatus("Partially Paid");
			currentSession.setLastStatus("Partially Paid");
		}
		//add the status
		currentSession.getSessionStatusBeans().add(status);
		sessionStatuses.add(status);
		// The new due is the old due minus the amount, floored at zero; a due of 80 with 30 paid
		// shows 50. Writing column 6 fires an UPDATE event that the listener ignores, because it
		// only reacts to column 0.
		Double totalEntered = totalOriginal - amount;
		if (totalEntered < 0)
			totalEntered = 0.00;
		table.getModel().setValueAt(CommonUtil.formatMoney(totalEntered), selectedRow, 6);
		// Marking the payment as entered stops onSave from spreading the total again over these
		// statuses.
		totalPaid += amount;
		amountDialog.dispose();
		paymentEntered = true;
	}
	
	/**
	 * Creates an empty status for each CPT adjustment of the current session
	 * and remembers the amount already received for it
	 */
	private void loadAdjustments()
	{
		double payment = currentSession.getSessionCost()
				- CommonUtil.totalAdjustments(currentSession)
				- CommonUtil.totalReceived(currentSession);
		// previousPaid is what the session had already received before this panel.
		// applyPaymentToAll subtracts it when deciding whether the new amount completes the
		// session.
		previousPaid = CommonUtil.totalReceived(currentSession);
		//get the adjustments made to the session
		for(Iterator iter = currentSession.getCPTAdjustmentBeans().iterator();iter.hasNext();)
		{
			CPTAdjustmentBean adj = (CPTAdjustmentBean)iter.next();
			SessionStatusBean status = new SessionStatusBean();
			double adjAmount = adj.getPrice() - adj.getAdjustment();
			//add the status to the session
			status.setSessionBillingBean(currentSession);
			status.setCptCode(adj.getCptCode());
			currentSession.getSessionStatusBeans().add(status);
			sessionStatuses.add(status);
		}
	}
	
	/**
	 * Applies the entered payment details and status to all pending session
	 * statuses
	 */
	private void applyPaymentToAll()
	{
		// Without a current session there is nothing to spread over; paymentDeclined stays false,
		// so onSave goes on to store the payment.
		if(currentSession == null)
			return;
		String status = "Paid";
		//check for amount 
		double amount = new Double(amountField.getText());
		// The threshold is the remaining due: cost minus previousPaid minus adjustments. Example:
		// cost 200, 50 previously received, 30 adjusted gives 120. Entering 120 is Paid and 100 is
		// Partially Paid. The warning compares against the full cost, so 150 is Paid with no
		// prompt.
		if(amount >= currentSession.getSessionCost() -previousPaid  - CommonUtil.totalAdjustments(currentSession))
		{
			if(amount > currentSession.getSessionCost())
			{
				if(CommonUtil.yesNoDialog(amountDialog, 
						"Amount Entered is Higher then Session Cost\n\nDo you want to continue ? "
						, "Warning") == 1)
				{
					// Tells onSave to stop before anything is written.
					paymentDeclined = true;
					return;
				}
			}
			status = "Paid";
		}
		else
			status = "Partially Paid";
		int spread = 0;
		// Every pending status gets the same method, date, type and status from the form.
		for(SessionStatusBean bean:sessionStatuses)
		{
			bean.setCash(cashCheckBox.isSelected());
			bean.setCc(creditCardCheckBox.isSelected());
			bean.setCheckp(checkCheckBox.isSelected());
			bean.setCheckNum(checkNumberField.getText());
			bean.setPaymentDate(datePicker.getDate());
			bean.setDate(datePicker.getDate());
			bean.setPaymentType((String)paymentTypeComboBox.getSelectedItem());
			//apply the appropriate status
			if(status.equalsIgnoreCase("Paid"))
			{
				bean.setStatus("Paid");
				currentSession.setLastStatus("Paid");
			}
			else
			{
				bean.setStatus("Partially Paid");
				currentSession.setLastStatus("Partially Paid");
			}
			//spread the amount over the statuses, each up to its CPT line's due, the rest on the last
			double part = (++spread == sessionStatuses.size()) ? amount : Math.min(amount, lineDue(bean.getCptCode()));
			bean.setAmountReceived(part);
			amount -= part;
		}
	}
	
	/**
	 * The due of the current session's CPT line
	 */
	private double lineDue(String cptCode)
	{
		// Returns price minus adjustment of the first CPT line whose code matches, or 0 when none
		// matches. A status with an unmatched code therefore receives nothing unless it is the
		// last one visited.
		for(CPTAdjustmentBean adj : (Collection<CPTAdjustmentBean>) currentSession.getCPTAdjustmentBeans())
		{
			if(adj.getCptCode().equals(cptCode))
				return adj.getPrice() - adj.getAdjustment();
		}
		return 0;
	}

	/**
	 * 
	 * @param evt
	 */
	private void cancelSessionPayment(ActionEvent evt)
	{
		// The Pay box is still ticked here, so deselectSession takes its else branch and unticks
		// it. That fires the table listener, which calls deselectSession again, this time removing
		// the session and restoring its due.
		deselectSession(selectedRow);
		amountDialog.dispose();
	}
	
	private void saveAndPrint(ActionEvent evt)
	{
			// Printing uses the PaymentHistory that fillPaymentHistory built during onSave, and
			// happens only when saved is true.
			onSave(evt);
			if(saved)
			{
				InvoicePanel panel = new InvoicePanel();
				panel.displayPayment(customer, paymentHistory);
			}
	}

	/**
	 * Called when payment type changes
	 * 
	 * @param evt
	 */
	private void onPaymentTypeChanged(java.awt.event.ItemEvent evt)
	{
		// Choosing Insurance forces the table to show by ticking the show-unpaid box, which fires
		// its own listener. The other types follow whatever that box says.
		if (paymentTypeComboBox.getSelectedItem().equals("Insurance"))
		{
			showUnpaidCheckBox.setSelected(true);
			tableScrollPane.setVisible(true);
			table.setVisible(true);
		}
		else if (showUnpaidCheckBox.isSelected())
		{
			tableScrollPane.setVisible(true);
			table.setVisible(true);
		}
		else
		{
			tableScrollPane.setVisible(false);
			table.setVisible(false);
		}
	}

	/**
	 * Called when a user checks the unpaid session check box show displays a
	 * table with sessions that have a balance for the user
	 * 
	 * @param evt
	 */
	private void onShowUnpaidChanged(java.awt.event.ItemEvent evt)
	{

		// validate relays out the dialog after the table is shown or hidden.
		if (showUnpaidCheckBox.isSelected())
		{
			tableScrollPane.setVisible(true);
			table.setVisible(true);
		}
		else
		{
			tableScrollPane.setVisible(false);
			table.setVisible(false);
		}
		mainDialog.validate();
	}

	/**
	 * Called when the pay via check check box is checked or unchecked
	 * 
	 * @param evt
	 */
	private void onCheckToggled(java.awt.event.ItemEvent evt)
	{
		// The check number label and field are shown only while the Check method is selected.
		if (checkCheckBox.isSelected())
		{
			checkNumberLabel.setVisible(true);
			checkNumberField.setVisible(true);
		}
		else
		{
			checkNumberLabel.setVisible(false);
			checkNumberField.setVisible(false);
		}
	}

	/**
	 * Called when cancel button is clicked
	 * 
	 * @param evt
	 */
	private void onCancel(ActionEvent evt)
	{
		// Clears the amount verifier's state and closes the dialog without storing anything.
		CommonUtil.clearVerifier(amountField.getInputVerifier());
		mainDialog.dispose();
	}

	/**
	 * Called when delete is clicked
	 * 
	 * @param evt
	 */
	private void onDelete(ActionEvent evt)
	{
		// Deletes the payment loaded into this panel, refreshes the opener so its list drops the
		// payment, and closes the dialog.
		PaymentHistoryDao dao = new PaymentHistoryDao();
		dao.deletePayment(paymentHistory);
		refreshParent();
		mainDialog.dispose();
	}

	/**
	 * Called when save button is clicked
	 * 
	 * @param evt
	 */
	private void onSave(ActionEvent evt)
	{
			// Save flow: verify the amount, check the per-session totals, spread the amount if
			// needed, replace any old record, fill the history, save, commit, and refresh the
			// opener.
			if(!CommonUtil
					.verifyComponent(amountField))
				return;
		// Applies only when more than one session is selected. Example: 150 confirmed across
		// sessions against 120 received is refused, and the user must tick the sessions again to
		// re-enter the amounts.
		if (selectedSessions.size() > 1
				&& totalPaid > new Double(amountField.getText()))
		{
			CommonUtil
					.confirmDialog(mainDialog,
							"The total session amounts is higher then total received \nSelect the session again to enter the amount"
							,"Error");
			return;
		}
		// Reset before applyPaymentToAll, which sets it when the user declines the over-cost
		// warning.
		paymentDeclined = false;
		if(!paymentEntered)
			applyPaymentToAll();
		if(paymentDeclined)
			return;
		PaymentHistoryDao dao = new PaymentHistoryDao();
		dao.openSession();
		// When editing, the old record is deleted in the same DAO session before the new one is
		// saved, so the edit replaces the payment instead of adding a second one.
		if (fromHistory && this.paymentHistory != null)
		{
			dao.deletePayment(paymentHistory);
		}
		fillPaymentHistory();
		// Insurance payments need at least one session. The DAO session is closed here because
		// this return comes before the try whose finally block would close it.
		if (selectedSessions.size() < 1
				&& paymentHistory.getPaymentType().equals("Insurance"))
		{
			CommonUtil.confirmDialog(mainDialog,
					"You must choose the session that the payments apply to.",
					"Missing data");
			dao.closeSession();
			return;
		}
		try
		{
			// The dialog closes before commit. The finally block closes the DAO session on both
			// success and EmedException, and saved tells saveAndPrint whether to print.
			dao.savePayment(paymentHistory);
			mainDialog.dispose();
			dao.commit();
			refreshParent();
			saved = true;
		}
		catch (EmedException e)
		{
			e.printStackTrace();
			CommonUtil.confirmDialog(mainDialog, e.getMessage(), "Error");
			saved = false;
			return;
		}
		finally
		{
			dao.closeSession();
		}
	}

	/**
	 * reloads the parent panel either BillingPanel or BillInfoPanel or
	 * PaymentHxPanel
	 */
	private void refreshParent()
	{
		// Only these three opener types are refreshed; any other parent, including null, is left
		// as it is.
		if (parent instanceof BillingPanel)
		{
			((BillingPanel) parent).reload();
		}
		else if (parent instanceof BillInfoPanel)
		{
			((BillInfoPanel) parent).refresh();
		}
		else if (parent instanceof PaymentHxPanel)
		{
			((PaymentHxPanel) parent).loadPayments();
		}
	}

	/**
	 * Fill out payment history object
	 */
	private void fillPaymentHistory()
	{
		// A fresh object is built when editing, so the record just deleted in onSave is never
		// reused.
		if (paymentHistory == null || fromHistory)
			paymentHistory = new PaymentHistory();
		// The amount is parsed from the field text, and the date is converted to java.sql.Date for
		// storage.
		paymentHistory.setPaymentAmount(new Double(amountField.getText()));
		paymentHistory.setPaymentDate(new java.sql.Date(datePicker.getDate()
				.getTime()));
		paymentHistory.setPaymentType((String) paymentTypeComboBox
				.getSelectedItem());
		paymentHistory.setIsCash(cashCheckBox.isSelected());
		paymentHistory.setIsCheck(checkCheckBox.isSelected());
		paymentHistory.setIsCreditCard(creditCardCheckBox.isSelected());
		paymentHistory.setCheckNum(checkNumberField.getText());
		// The history points at the selected sessions as they are when save is pressed.
		paymentHistory.setSessionBillingBean(selectedSessions);
		paymentHistory.setCustomerBean(customer);
		paymentHistory.setNote(noteField.getText());
	}

	/**
	 * Load Values from a payment history object
	 */
	private void loadFromHistory()
	{
		// Copies the stored payment into the form. Setting the check box fires onCheckToggled, and
		// the check number text is filled only for check payments.
		amountField.setText(CommonUtil.formatMoney(Double.valueOf(paymentHistory
				.getPaymentAmount())));
		datePicker.setDate(new java.util.Date(paymentHistory.getPaymentDate()
				.getTime()));
		paymentTypeComboBox.setSelectedItem(paymentHistory.getPaymentType());
		cashCheckBox.setSelected(paymentHistory.getIsCash());
		checkCheckBox.setSelected(paymentHistory.getIsCheck());
		creditCardCheckBox.setSelected(paymentHistory.getIsCreditCard());
		if (paymentHistory.getIsCheck())
		{
			checkNumberLabel.setVisible(true);
			checkNumberField.setText(paymentHistory.getCheckNum());
		}
		noteField.setText(paymentHistory.getNote());
		// Reassigns selectedSessions from the same getter the constructor used.
		selectedSessions = paymentHistory.getSessionBillingBean();
	}

	/**
	 * Called when a session is selected
	 * 
	 * @param row
	 *            The selected row
	 */
	public SessionBillingBean selectSession(int row)
	{
		// Returns the ticked row's session, or null when the row is not ticked.
		BillingManager manager = new BillingManager();
		SessionBillingBean sessionBilling = null;
		boolean select = ((Boolean) table.getModel().getValueAt(row, 0));
		if (select)
		{
			// The Session # cell is the session id followed by "A", plus the adjustment id for CPT
			// rows, so the text before the first "A" is the session id. Example: "42A7" gives "42"
			// and then 42.
			String az = (String) table.getModel().getValueAt(row, 1);
			String as = az.substring(0, az.indexOf("A"));
			long id = new Long(as);
			SessionBillingBean bean = new SessionBillingBean();
			bean.setId(id);
			// A probe bean carrying only the id is matched through indexOf, which compares with
			// SessionBillingBean.equals.
			int index = allSessions.indexOf(bean);
			sessionBilling = allSessions.get(index);
			// selectedSessions is a set, so ticking several rows of one session keeps one entry
			// per equal bean.
			selectedSessions.add(sessionBilling);
		}
		return sessionBilling;
	}

	/**
	 * 
	 * @param rowNum
	 */
	public void deselectSession(int rowNum)
	{

		// Only an unticked row is removed. A ticked row is unticked instead, which fires the table
		// listener and brings the call back here through the first branch.
		new BillingManager();
		SessionBillingBean sessionBilling = null;
		SessionStatusBean status = null;
		boolean select = ((Boolean) table.getModel().getValueAt(rowNum, 0));
		if (!select)
		{
			String az = (String) table.getModel().getValueAt(rowNum, 1);
			String as = az.substring(0, az.indexOf("A"));
			long id = new Long(as);
			SessionBillingBean dummy = new SessionBillingBean();
			dummy.setId(id);
			int index = allSessions.indexOf(dummy);
			sessionBilling = allSessions.get(index);

			// Looks for a status on this row's CPT code dated on the picker's current date,
			// meaning one recorded in this dialog.
			status = findStatus(sessionBilling, (String) table.getModel()
					.getValueAt(rowNum, 7));

			double dueAmount = new Double((String) table.getModel().getValueAt(
					rowNum, 6));
			// When a status is found, its amount goes back onto the row's due and comes off
			// totalPaid. Example: due 50 after paying 30 shows 80 again, and totalPaid drops by
			// 30.
			if (status != null)
			{
				sessionStatuses.remove(status);
				dueAmount += status.getAmountReceived();
				totalPaid -= status.getAmountReceived();
			}
			else
			{
				// With no matching status, every status of the session still in sessionStatuses is
				// taken off totalPaid; a null amount, as on statuses from loadAdjustments, counts
				// as 0.
				for(SessionStatusBean bean : (Collection<SessionStatusBean>) sessionBilling.getSessionStatusBeans())
				{
					if(sessionStatuses.contains(bean))
						totalPaid -= bean.getAmountReceived()==null?0:bean.getAmountReceived();
				}
			}

			table.getModel().setValueAt(CommonUtil.formatMoney(dueAmount),
					rowNum, 6);
			selectedSessions.remove(sessionBilling);
			table.repaint();
		}
		else
		{
			// Unticking fires the listener, which calls this method again for the same row.
			table.getModel().setValueAt(Boolean.FALSE, rowNum, 0);
		}
	}

	/**
	 * Finds if an amount was already made from a session
	 * 
	 * @param sessionBilling
	 * @param cptCode
	 * @return
	 */
	private SessionStatusBean findStatus(SessionBillingBean sessionBilling,
			String cptCode)
	{
		// Returns the first status whose CPT code matches and whose payment date equals the
		// picker's date, or null when there is none.
		SessionStatusBean found = null;
		for (SessionStatusBean bean : (Collection<SessionStatusBean>) sessionBilling.getSessionStatusBeans())
		{
			if (bean.getCptCode() != null && bean.getCptCode().equals(cptCode)
					&& datePicker.getDate().equals(bean.getPaymentDate()))
			{
				found = bean;
				break;
			}
		}
		return found;
	}

	/**
	 * Load all related bills
	 * 
	 * @param customer2
	 */
	private void loadSessions(CustomerBean customer2)
	{
		// Replaces allSessions with the manager's list for this customer.
		BillingManager manager = new BillingManager();
		allSessions = manager.getSessions(customer2);

	}

	/**
	 * 
	 * @param cptCode
	 * @param session
	 * @return
	 */
	private Double findAmountReceived(String cptCode, SessionBillingBean session)
	{
		// Returns the amount of the first status with this CPT code, or null when the session has
		// none; later statuses with the same code are not added in.
		Double value = null;
		for (SessionStatusBean bean : (Collection<SessionStatusBean>) session.getSessionStatusBeans())
		{
			if (cptCode.equals(bean.getCptCode()))
			{
				value = bean.getAmountReceived();
				break;
			}
		}
		return value;
	}

	/**
	 * Build a table of sessions
	 */
	private void buildTable()
	{
		// Builds the rows from allSessions: a summary row for each "Fee" session, then one row per
		// CPT adjustment of every session. A row starts ticked when its session is in
		// selectedSessions, so all rows of a session start ticked together.
		Vector row;
		Vector tableData = new Vector();

		Iterator iter;

		BillingTableHelper helper = new BillingTableHelper();

		// build rows
		for (int i = 0; i < allSessions.size(); i++)
		{

			SessionBillingBean session = (SessionBillingBean) allSessions
					.get(i);

			if (session.getBillType().equals("Fee"))
			{
				row = new Vector();
				if (selectedSessions.contains(session))
					row.add(new Boolean(true));
				else
					row.add(new Boolean(false));
				// Fee rows use id + "A", which selectSession and deselectSession cut back to the
				// id.
				row.add(session.getId() + "A");
				row.add(CommonUtil.formatDate(session.getBillDate()));
				row.add(session.getLastStatus());
				row.add(CommonUtil.formatMoney(Double.valueOf(session
						.getSessionCost())));
				row.add(CommonUtil.formatMoney(Double.valueOf(0.00)));
				// The fee row's due is the session cost minus everything received, with the
				// adjustment shown as 0 and CPT code "NA".
				double receivedTotal = CommonUtil.totalReceived(session);
				row.add(CommonUtil.formatMoney(Double.valueOf(session
						.getSessionCost()
						- receivedTotal)));

				row.add("NA");

				tableData.add(row);

			}

			iter = session.getCPTAdjustmentBeans().iterator();
			while (iter.hasNext())
			{
				row = new Vector();

				CPTAdjustmentBean adj = (CPTAdjustmentBean) iter.next();

				if (selectedSessions.contains(session))
					row.add(new Boolean(true));
				else
					row.add(new Boolean(false));
				// CPT rows append the adjustment id after "A"; everything before the "A" is still
				// the session id.
				row.add(session.getId() + "A" + adj.getId());
				row.add(CommonUtil.formatDate(session.getBillDate()));
				row.add(session.getLastStatus());
				row.add(CommonUtil.formatMoney(Double.valueOf(adj.getPrice())));
				row.add(CommonUtil
						.formatMoney(Double.valueOf(adj.getAdjustment())));
				double receivedTotal2 = CommonUtil.totalReceived(session);
				Double difference = findAmountReceived(adj.getCptCode(),
						session);

				// Due is price minus adjustment minus the first amount received for that code.
				// Example: 100 - 20 - 30 shows 50.00.
				row.add(CommonUtil.formatMoney(Double.valueOf(adj.getPrice()
						- adj.getAdjustment()
						- (difference == null ? 0 : difference))));
				row.add(adj.getCptCode());

				tableData.add(row);
			}

		}

		// column headers
		Vector colhead = new Vector();
		colhead.add("Pay");
		colhead.add("Session #");
		colhead.add("Date");
		colhead.add("Status");
		colhead.add("Orig Amt");
		colhead.add("Adjustment");
		colhead.add("Due");
		colhead.add("CPT Code");

		// Column 0 reports Boolean so the Pay cells render and edit as check boxes.
		DefaultTableModel model = new DefaultTableModel()
		{
			/**
			 * 
			 * @param columnIndex
			 * @return
			 */
			public Class getColumnClass(int columnIndex)
			{
				if (columnIndex == 0)
				{
					return Boolean.class;
				}
				else
				{
					return super.getColumnClass(columnIndex);
				}
			}
		};
		// The model is filled before the listener is added, so loading the rows fires no selection
		// events.
		model.setDataVector(tableData, colhead);
		table.setModel(model);
		// The custom renderer is used for every column of Object class, which is every column
		// except Pay.
		table.setDefaultRenderer(Object.class, new PaymentTableCellRenderer());
		// From here on, every change to a Pay cell, whether from the user or from setValueAt,
		// reaches PaymentTableListener.
		table.getModel().addTableModelListener(new PaymentTableListener(table));
	}

	/**
	 * Table model listener
	 */
	public class PaymentTableListener implements TableModelListener
	{

		/**
		 * Turns Pay check box changes into session selection: ticking opens the amount dialog, and
		 * unticking calls deselectSession.
		 */
		JTable table;

		PaymentTableListener(JTable table)
		{
			super();
			this.table = table;
		}

		/**
		 * 
		 * @param e
		 */
		public void tableChanged(TableModelEvent e)
		{

			// Only UPDATE events on column 0 do anything; DELETE and INSERT events change nothing.
			int firstRow = e.getFirstRow();
			int lastRow = e.getLastRow();
			int column = e.getColumn();

			switch (e.getType())
			{
			case TableModelEvent.DELETE:
				for (int row = firstRow; row <= lastRow; row++)
				{
				}
				break;
			case TableModelEvent.INSERT:
				for (int row = firstRow; row <= lastRow; row++)
				{
				}
				break;
			case TableModelEvent.UPDATE:
				// HEADER_ROW marks a structure change rather than a cell edit, so it is skipped.
				if (firstRow != TableModelEvent.HEADER_ROW)
				{
					if (column == 0)
					{
						for (int row = firstRow; row <= lastRow; row++)
						{
							// selectedRow is set before the dialog opens so that confirmPayment
							// and cancelSessionPayment act on this row.
							selectedRow = row;
							if (((Boolean) table.getModel().getValueAt(row, 0)))
							{
								// The ticked row's session becomes currentSession, and the dialog
								// is prefilled with its Session #, CPT code and Due.
								currentSession = selectSession(row);
								sessionValueLabel.setText((String) table
										.getModel().getValueAt(row, 1));
								cptCodeValueLabel.setText((String) table.getModel()
										.getValueAt(row, 7));
								dialogAmountField.setText((String) table.getModel()
										.getValueAt(row, 6));
								amountDialog.setLocationRelativeTo(mainDialog);
								// The amount dialog is non-modal, so the listener returns at once
								// and Confirm or Cancel later reads selectedRow and
								// currentSession.
								amountDialog.setVisible(true);
							}
							else
							{
								deselectSession(row);
							}
						}
					}
				}
				break;
			}
		}

	}

	/**
	 * List of all sessions not closed
	 */
	List<SessionBillingBean> allSessions = null;
	/**
	 * The sessions that the bills apply to
	 */
	Collection<SessionBillingBean> selectedSessions = new HashSet<SessionBillingBean>();
	/**
	 * Customer that the payment applies to
	 */
	CustomerBean customer;
	/**
	 * The payment loaded for editing or built by fillPaymentHistory; null for a new payment until
	 * save.
	 */
	PaymentHistory paymentHistory;
	

	/**
	 * The panel that opened this one, refreshed after changes
	 */
	JComponent parent;
	/**
	 * True only for the history constructor; it makes onSave delete the old record and makes
	 * fillPaymentHistory create a new one.
	 */
	boolean fromHistory = false;
	private JTextField amountField;
	private ButtonGroup paymentTypeGroup;
	private JButton cancelButton;
	private JButton dialogCancelButton;
	private JCheckBox cashCheckBox;
	private JCheckBox creditCardCheckBox;
	private JCheckBox checkCheckBox;
	private JTextField checkNumberField;
	private JLabel checkNumberLabel;
	private JButton confirmButton;
	private JLabel customerNameLabel;
	private DatePicker datePicker;
	private JButton deleteButton;
	private JLabel customerLabel;
	private JLabel dateReceivedLabel;
	private JLabel amountReceivedLabel;
	private JLabel paymentTypeLabel;
	private JLabel noteLabel;
	private JLabel sessionLabel;
	private JLabel cptCodeLabel;
	private JLabel amountLabel;
	private JLabel instructionLabel;
	private JSeparator separator;
	private JTextField noteField;
	private JDialog amountDialog;
	private JDialog mainDialog;
	private JTable table;
	private JComboBox paymentTypeComboBox;
	private JButton saveButton;
	private JButton saveAndPrintButton;
	private JScrollPane tableScrollPane;
	private JLabel cptCodeValueLabel;
	private JLabel sessionValueLabel;
	private JTextField dialogAmountField;
	private JCheckBox showUnpaidCheckBox;
	/**
	 * Set by onSave after a successful commit and cleared on EmedException; read by saveAndPrint.
	 */
	boolean saved=false;
	/**
	 * The table row last handled by the listener, used by confirmPayment and by
	 * cancelSessionPayment.
	 */
	int selectedRow;
	/**
	 * The session whose statuses are being paid: set by the second constructor and replaced
	 * whenever a row is ticked.
	 */
	SessionBillingBean currentSession;
	/**
	 * Running total of per-line amounts confirmed, lowered again when rows are unticked; onSave
	 * and confirmPayment compare it with the amount received.
	 */
	double totalPaid = 0;
	/**
	 * Amount the current session had received before this panel, set only by loadAdjustments.
	 */
	double previousPaid;
	/**
	 * Statuses this panel will pay, from loadAdjustments or confirmPayment, and the set
	 * applyPaymentToAll writes into.
	 */
	Collection<SessionStatusBean> sessionStatuses = new HashSet<SessionStatusBean>();
	/**
	 * True once a per-line amount is confirmed, so onSave does not spread the total again.
	 */
	boolean paymentEntered = false;
	/**
	 * Set when the over-cost warning is declined during applyPaymentToAll, so onSave returns
	 * without saving.
	 */
	boolean paymentDeclined = false;
}
