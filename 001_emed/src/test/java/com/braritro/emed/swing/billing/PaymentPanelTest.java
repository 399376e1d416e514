package com.braritro.emed.swing.billing;

import static com.braritro.emed.BillingTestData.field;
import static com.braritro.emed.swing.ClinicalTestData.click;
import static org.junit.Assert.*;

import com.braritro.emed.BillingManager;
import com.braritro.emed.BillingTestData;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.PaymentHistoryDao;
import com.braritro.emed.data.PaymentHistory;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.print.InvoicePanel;

import java.awt.Frame;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;

/** Payments: received over CPT lines with a receipt, taken from one bill, then edited and deleted from the history. */
public class PaymentPanelTest {

	static final Date day = new Date(1272672000000L); // 2010-05-01

	@Test
	public void paymentSpreadOverTwoLinesChangesTheBalanceAndPrintsAReceipt() throws Exception {
		BillingTestData d = BillingTestData.create("Spread", day);
		PaymentPanel panel = new PaymentPanel(d.customer, new JPanel());
		((JComboBox) field(panel, "paymentTypeComboBox")).setSelectedItem("Insurance");
		// an amount above the line's due (90) is refused, and leaves no status on the bill
		((JTextField) field(panel, "amountField")).setText("500");
		// The line due is 90, so an amount of 500 is refused before any line takes a share.
		assertEquals(Collections.singletonList("Amount Entered is higher then total amount"), pay(panel, d.visit, "90806", "95"));
		((JTextField) field(panel, "amountField")).setText("90");
		pay(panel, d.visit, "90806", "50");
		// The two lines together take the whole 90 (50 + 40), which still leaves the bill partly
		// unpaid.
		pay(panel, d.visit, "90862", "40");
		((JButton) field(panel, "saveAndPrintButton")).doClick();

		SessionBillingBean visit = new BillingManager().findBill(d.visit.getId());
		assertEquals(90.0, CommonUtil.totalReceived(visit), 0.001);
		assertEquals("Partially Paid", visit.getLastStatus());
		// Entry 0 of the sum is the total over all of the patient's payments.
		assertEquals(90.0, (Double) new PaymentHistoryDao().sumPaymentAmounts(d.customer).get(0), 0.001);

		String text = receipt();
		assertTrue(text, text.contains("Insurance Payment Received") && text.contains("90.00"));
	}

	/** The text of the receipt window on screen, which is then closed. */
	static String receipt() throws Exception {
		// Only a receipt window that is still visible counts. It is disposed after reading, so a
		// later call cannot find the same one again.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof InvoicePanel && f.isVisible()) {
				JEditorPane editor = field(f, "contentEditor");
				f.dispose();
				return editor.getDocument().getText(0, editor.getDocument().getLength());
			}
		}
		// With no receipt on screen, this empty text makes the callers' contains checks fail.
		return "";
	}

	@Test
	public void paymentFromABillSpreadsOverItsLines() throws Exception {
		BillingTestData d = BillingTestData.create("Lines", day);
		PaymentPanel panel = new PaymentPanel(d.customer, new BillingManager().findBill(d.visit.getId()), new JPanel());
		// more than the bill's cost (160), and the warning answered No: nothing is saved
		((JTextField) field(panel, "amountField")).setText("200");
		// The warning is answered No, and the bill is then checked to show that no line status was
		// stored.
		assertTrue(click((JButton) field(panel, "saveButton"), JOptionPane.NO_OPTION).get(0).startsWith("Amount Entered is Higher then Session Cost"));
		assertTrue(new BillingManager().findBill(d.visit.getId()).getSessionStatusBeans().isEmpty());
		((JTextField) field(panel, "amountField")).setText("150");
		((JButton) field(panel, "saveButton")).doClick();
		Collection<SessionStatusBean> statuses = new BillingManager().findBill(d.visit.getId()).getSessionStatusBeans();
		assertEquals(2, statuses.size());
		for (SessionStatusBean status : statuses)
			assertEquals("90806".equals(status.getCptCode()) ? 90.0 : 60.0, status.getAmountReceived(), 0.001);
	}

	@Test
	public void paymentEditedThenDeleted() throws Exception {
		BillingTestData d = BillingTestData.create("History", day);
		PaymentPanel panel = new PaymentPanel(d.customer, new JPanel());
		((JTextField) field(panel, "amountField")).setText("25");
		// A fee has a single line, whose CPT column reads "NA".
		pay(panel, d.fee, "NA", "25");
		((JButton) field(panel, "saveButton")).doClick();
		assertEquals("Paid", new BillingManager().findBill(d.fee.getId()).getLastStatus());

		// the history lists it and reprints its receipt
		PaymentHxPanel hx = new PaymentHxPanel(d.customer, null);
		JTable payments = field(hx, "table");
		assertEquals(1, payments.getRowCount());
		payments.setRowSelectionInterval(0, 0);
		((JButton) field(hx, "printButton")).doClick();
		assertTrue(receipt().contains("Copay Payment Received"));

		PaymentHistoryDao dao = new PaymentHistoryDao();
		// Entry 0 of the first page of up to 25 payments is the one just made. It is loaded again
		// before editing.
		PaymentHistory history = dao.loadPayment(dao.findPaymentsPage(d.customer, 0, 25).get(0).getId());
		panel = new PaymentPanel(history, new JPanel());
		((JTextField) field(panel, "amountField")).setText("20");
		((JButton) field(panel, "saveButton")).doClick();
		List<PaymentHistory> edited = dao.findPaymentsPage(d.customer, 0, 25);
		// Editing changes the payment in place, so there is still exactly one afterwards.
		assertEquals(1, edited.size());
		assertEquals(20.0, edited.get(0).getPaymentAmount(), 0.001);

		panel = new PaymentPanel(dao.loadPayment(edited.get(0).getId()), new JPanel());
		((JButton) field(panel, "deleteButton")).doClick();
		assertTrue(dao.findPaymentsPage(d.customer, 0, 25).isEmpty());
		SessionBillingBean fee = new BillingManager().findBill(d.fee.getId());
		// Deleting the payment also takes away what it had put on the fee.
		assertEquals(0.0, CommonUtil.totalReceived(fee), 0.001);

		// payments spread over the visit's two lines: one deleted, with both its line statuses;
		// one edited to 70 with its lines entered again (40 + 30), which replace the old ones
		for (String[] p : new String[][] { { "60", "40", "20", "deleteButton" }, { "80", "50", "30", "saveButton" } }) {
			panel = new PaymentPanel(d.customer, new JPanel());
			((JTextField) field(panel, "amountField")).setText(p[0]);
			pay(panel, d.visit, "90806", p[1]);
			pay(panel, d.visit, "90862", p[2]);
			((JButton) field(panel, "saveButton")).doClick();
			// Each payment leaves exactly one status per line on the visit.
			assertEquals(2, new BillingManager().findBill(d.visit.getId()).getSessionStatusBeans().size());
			panel = new PaymentPanel(dao.loadPayment(dao.findPaymentsPage(d.customer, 0, 25).get(0).getId()), new JPanel());
			((JTextField) field(panel, "amountField")).setText("70");
			if (p[3].equals("saveButton")) {
				pay(panel, d.visit, "90806", "40");
				pay(panel, d.visit, "90862", "30");
			}
			((JButton) field(panel, p[3])).doClick();
		}
		// Only the edited payment is left, at 70: the deleted one took its 60 with it, and the 80
		// was replaced.
		assertEquals(70.0, CommonUtil.totalReceived(new BillingManager().findBill(d.visit.getId())), 0.001);
		// edited again with both lines unticked before they are ticked again, so that the bill is in the payment twice
		panel = new PaymentPanel(dao.loadPayment(dao.findPaymentsPage(d.customer, 0, 25).get(0).getId()), new JPanel());
		TableModel lines = ((JTable) field(panel, "table")).getModel();
		// Unticking every line before ticking them again must not leave the old statuses in place
		// next to the new ones.
		for (int row = 0; row < lines.getRowCount(); row++)
			if ((Boolean) lines.getValueAt(row, 0))
				lines.setValueAt(Boolean.FALSE, row, 0);
		pay(panel, d.visit, "90806", "40");
		pay(panel, d.visit, "90862", "30");
		((JButton) field(panel, "saveButton")).doClick();
		SessionBillingBean visit = new BillingManager().findBill(d.visit.getId());
		assertEquals(2, visit.getSessionStatusBeans().size());
		assertEquals(70.0, CommonUtil.totalReceived(visit), 0.001);
		// The payment total must match the bill: 70, not 140.
		assertEquals(70.0, (Double) dao.sumPaymentAmounts(d.customer).get(0), 0.001);
	}

	/** Ticks a bill's CPT line in the payment table (unticking it first if the payment holds it) and confirms the amount for it; returns the messages shown. */
	static List<String> pay(PaymentPanel panel, SessionBillingBean bill, String cpt, String amount) throws Exception {
		TableModel model = ((JTable) field(panel, "table")).getModel();
		for (int row = 0; row < model.getRowCount(); row++) {
			// The "A" after the id keeps bill 1 from matching the rows of bill 11.
			if (((String) model.getValueAt(row, 1)).startsWith(bill.getId() + "A") && cpt.equals(model.getValueAt(row, 7))) {
				final int line = row;
				final JTextField field = field(panel, "dialogAmountField");
				final JButton confirm = field(panel, "confirmButton");
				// Unticking a line that is already ticked first makes the tick always a change
				// from false to true.
				SwingUtilities.invokeAndWait(() -> { // on the event thread, which paints the amount dialog
					if ((Boolean) model.getValueAt(line, 0))
						model.setValueAt(Boolean.FALSE, line, 0);
					model.setValueAt(Boolean.TRUE, line, 0);
					field.setText(amount);
				});
				// Pressing Confirm applies the amount to the line. Any message shown is answered
				// OK and handed back.
				return click(confirm, JOptionPane.OK_OPTION);
			}
		}
		// The return after fail() is never reached. It exists only for the compiler.
		fail("no line " + cpt);
		return null;
	}
}
