package com.braritro.emed.swing.billing;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.date.DatePicker;
import com.braritro.emed.BillingManager;
import com.braritro.emed.BillingTestData;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.swing.ClinicalTestData;
import com.braritro.emed.swing.MainFrame;

import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** A patient's bills with their totals; one bill viewed and its status changed; a fee created. */
public class BillingPanelTest {

	static final Date day = new Date(1277942400000L); // 2010-07-01

	@Test
	public void billsWithTotalsViewABillAndCreateAFee() throws Exception {
		BillingTestData d = BillingTestData.create("Bills", day);
		MainFrame frame = new MainFrame();
		frame.setCustomer(d.customer);
		BillingPanel panel = new BillingPanel(frame, d.customer, false);

		JTable bills = field(panel, "billTable");
		assertEquals(2, bills.getRowCount());
		JTable totals = field(panel, "totalsTable");
		assertEquals(185.0, totals.getValueAt(0, 0));
		assertEquals(10.0, totals.getValueAt(0, 1));
		// The balance is the charged total minus the received total: 185 − 10 = 175.
		assertEquals("175.00", totals.getValueAt(0, 3));

		// view the visit bill and mark it sent to the patient
		int row = "Fee".equals(bills.getValueAt(0, 1)) ? 1 : 0;
		// The fee may come first, so row 0 is taken only when it is not the fee.
		bills.setRowSelectionInterval(row, row);
		((JButton) field(panel, "viewBillButton")).doClick();
		BillInfoPanel info = (BillInfoPanel) panel.currentPanel;
		assertEquals(2, ((JTable) field(info, "linesTable")).getRowCount());
		((JComboBox) field(info, "statusComboBox")).setSelectedItem("Bill Sent to Patient");
		((JTextField) field(info, "memoField")).setText("mailed");
		((JButton) field(info, "saveButton")).doClick();
		// A fresh manager reads the status back from the database, not from the panel.
		assertEquals("Bill Sent to Patient", new BillingManager().findBill(d.visit.getId()).getLastStatus());
		((JButton) field(info, "backButton")).doClick();

		// a fee of 40.00
		((JButton) field(panel, "createFeeButton")).doClick();
		info = (BillInfoPanel) panel.currentPanel;
		((JTextField) field(info, "chargeField")).setText("40");
		((JTextField) field(info, "memoField")).setText("Records copy");
		((JButton) field(info, "saveButton")).doClick();
		((JButton) field(info, "backButton")).doClick();
		assertEquals(3, bills.getRowCount());
		// The new 40.00 fee adds to the balance: 175 + 40 = 215.
		assertEquals("215.00", totals.getValueAt(0, 3));
		List<SessionBillingBean> all = new BillingManager().findCustomerBills(d.customer, 10, 0);
		// The newest bill comes first, so entry 0 is the fee just created.
		assertEquals(40.0, all.get(0).getSessionCost(), 0.001);

		// a statement of the days since the visit, through today, holds the fee created today
		((DatePicker) field(panel, "startDatePicker")).setDate(new Date(day.getTime() + 86400000L));
		// The dialogs shown become the failure message if the receipt lacks the fee.
		List<String> dialogs = ClinicalTestData.click((JButton) field(panel, "submitButton"), JOptionPane.OK_OPTION);
		assertTrue(dialogs.toString(), PaymentPanelTest.receipt().contains("Records copy"));
		frame.dispose();
	}
}
