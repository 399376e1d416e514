package com.braritro.emed.swing.billing;

import com.braritro.emed.AmountVerifier;
import com.braritro.emed.BillingManager;
import com.braritro.emed.BillingStatuses;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.data.CPTAdjustmentBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.print.InvoicePanel;
import com.braritro.emed.util.EmedException;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * One bill: its charge, CPT lines with adjustments and its status history. A
 * fee's charge can be edited; a status with a memo can be added to any bill.
 */
public class BillInfoPanel extends JPanel
{
	public BillInfoPanel(BillingPanel parent, SessionBillingBean bill, CustomerBean customer)
	{
		this.parent = parent;
		this.bill = bill;
		this.customer = customer;
		initComponents();
		populate();
	}

	/**
	 * Reloads the bill after a payment or a save
	 */
	public void refresh()
	{
		if (this.bill.getId() != 0)
			this.bill = new BillingManager().findBill(this.bill.getId());
		populate();
	}

	private void populate()
	{
		this.billLabel.setText(this.bill.getBillType() + " bill of " + CommonUtil.formatDate(this.bill.getBillDate()));
		this.chargeField.setText(CommonUtil.formatMoney(this.bill.getSessionCost()));
		this.chargeField.setEditable("Fee".equals(this.bill.getBillType()));
		if (this.bill.getLastStatus() != null && ((DefaultComboBoxModel) this.statusComboBox.getModel()).getIndexOf(this.bill.getLastStatus()) < 0)
			this.statusComboBox.addItem(this.bill.getLastStatus()); // such as "NO SHOW"
		this.statusComboBox.setSelectedItem(this.bill.getLastStatus());
		this.memoField.setText("");

		Vector<Vector> rows = new Vector<Vector>();
		if (this.bill.getCPTAdjustmentBeans() != null)
		{
			for (CPTAdjustmentBean adj : (Collection<CPTAdjustmentBean>) this.bill.getCPTAdjustmentBeans())
			{
				Vector row = new Vector();
				row.add(adj.getCptCode());
				row.add(CommonUtil.formatMoney(adj.getPrice()));
				row.add(CommonUtil.formatMoney(adj.getAdjustment()));
				rows.add(row);
			}
		}
		Vector cols = new Vector();
		cols.add("CPT Code");
		cols.add("Price");
		cols.add("Adjustment");
		DefaultTableModel model = new DefaultTableModel();
		model.setDataVector(rows, cols);
		this.linesTable.setModel(model);

		rows = new Vector<Vector>();
		for (SessionStatusBean sb : (Collection<SessionStatusBean>) this.bill.getSessionStatusBeans())
		{
			Vector row = new Vector();
			row.add(CommonUtil.formatDate(sb.getDate()));
			row.add(sb.getStatus());
			row.add(sb.getPaymentType());
			row.add(CommonUtil.formatMoney(sb.getAmountReceived()));
			row.add(sb.getCptCode());
			row.add(sb.getMemo());
			rows.add(row);
		}
		cols = new Vector();
		cols.add("Date");
		cols.add("Status");
		cols.add("Payment Type");
		cols.add("Amount");
		cols.add("CPT Code");
		cols.add("Memo");
		model = new DefaultTableModel();
		model.setDataVector(rows, cols);
		this.statusTable.setModel(model);

		double adjustments = CommonUtil.totalAdjustments(this.bill);
		double received = CommonUtil.totalReceived(this.bill);
		this.dueLabel.setText("Adjustments " + CommonUtil.formatMoney(adjustments) + "   Paid " + CommonUtil.formatMoney(received)
				+ "   Due " + CommonUtil.formatMoney(this.bill.getSessionCost() - adjustments - received));
	}

	private void initComponents()
	{
		billLabel = new JLabel();
		chargeLabel = new JLabel();
		chargeField = new JTextField();
		statusLabel = new JLabel();
		statusComboBox = new JComboBox();
		memoLabel = new JLabel();
		memoField = new JTextField();
		dueLabel = new JLabel();
		linesScrollPane = new JScrollPane();
		linesTable = new JTable();
		statusScrollPane = new JScrollPane();
		statusTable = new JTable();
		saveButton = new JButton();
		paymentButton = new JButton();
		invoiceButton = new JButton();
		backButton = new JButton();

		setBackground(new Color(255, 255, 204));

		billLabel.setFont(new java.awt.Font("Dialog", 1, 14));
		chargeLabel.setText("Charge");
		chargeField.setInputVerifier(new AmountVerifier());
		statusLabel.setText("Status");
		statusComboBox.setModel(new DefaultComboBoxModel(BillingStatuses.labels));
		memoLabel.setText("Memo");
		linesScrollPane.setViewportView(linesTable);
		statusScrollPane.setViewportView(statusTable);

		saveButton.setText("Save");
		saveButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				onSave(evt);
			}
		});
		paymentButton.setText("Receive Payment");
		paymentButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				onReceivePayment(evt);
			}
		});
		invoiceButton.setText("Print Invoice");
		invoiceButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				onPrintInvoice(evt);
			}
		});
		backButton.setText("<< Back");
		backButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				onBack(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(billLabel)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(chargeLabel).addComponent(statusLabel).addComponent(memoLabel))
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(chargeField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								.addComponent(statusComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(memoField, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)))
				.addComponent(dueLabel)
				.addComponent(linesScrollPane, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
				.addComponent(statusScrollPane, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup().addComponent(saveButton).addComponent(paymentButton).addComponent(invoiceButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(backButton)));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(billLabel)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(chargeLabel)
						.addComponent(chargeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(statusLabel)
						.addComponent(statusComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(memoLabel)
						.addComponent(memoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addComponent(dueLabel)
				.addComponent(linesScrollPane, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
				.addComponent(statusScrollPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveButton).addComponent(paymentButton)
						.addComponent(invoiceButton).addComponent(backButton)));
	}

	/**
	 * Saves the charge of a fee and, when the status changed or a memo is
	 * given, a new status
	 */
	private void onSave(ActionEvent evt)
	{
		if (!CommonUtil.verifyComponent(this.chargeField))
			return;
		String status = (String) this.statusComboBox.getSelectedItem();
		if ("Fee".equals(this.bill.getBillType()))
			this.bill.setSessionCost(new Double(this.chargeField.getText().trim()));
		if (!status.equals(this.bill.getLastStatus()) || !this.memoField.getText().isEmpty())
		{
			SessionStatusBean sb = new SessionStatusBean();
			sb.setSessionBillingBean(this.bill);
			sb.setDate(new Date());
			sb.setStatus(status);
			sb.setMemo(this.memoField.getText());
			this.bill.getSessionStatusBeans().add(sb);
		}
		this.bill.setLastStatus(status);
		try
		{
			new BillingManager().saveBill(this.bill);
			refresh();
		}
		catch (EmedException ex)
		{
			ex.printStackTrace();
			CommonUtil.confirmDialog(this, "Unable to save the bill", "Error");
		}
	}

	private void onReceivePayment(ActionEvent evt)
	{
		if (this.bill.getId() == 0)
		{
			CommonUtil.confirmDialog(this, "Save the bill before receiving a payment", "Error");
			return;
		}
		new PaymentPanel(this.customer, this.bill, this);
	}

	private void onPrintInvoice(ActionEvent evt)
	{
		new InvoicePanel(this.bill).displayInvoice();
	}

	private void onBack(ActionEvent evt)
	{
		this.parent.reload();
		this.parent.showBills();
	}

	BillingPanel parent;
	SessionBillingBean bill;
	CustomerBean customer;
	private JLabel billLabel;
	private JLabel chargeLabel;
	private JTextField chargeField;
	private JLabel statusLabel;
	private JComboBox statusComboBox;
	private JLabel memoLabel;
	private JTextField memoField;
	private JLabel dueLabel;
	private JScrollPane linesScrollPane;
	private JTable linesTable;
	private JScrollPane statusScrollPane;
	private JTable statusTable;
	private JButton saveButton;
	private JButton paymentButton;
	private JButton invoiceButton;
	private JButton backButton;
}
