package com.braritro.emed;

import static org.junit.Assert.*;

import com.braritro.emed.data.CPTAdjustmentBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.PaymentHistory;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/** Payments as PaymentPanel saves, edits and deletes them, and the balance sums the billing screens show. */
public class PaymentDataTest {

	static final Date day = new Date(1293840000000L + 9 * 3600000L); // 2011-01-01 09:00

	@BeforeClass
	public static void database() {
		TestDatabase.open();
	}

	/**
	 * This only changes the bill in memory: it adds a status and sets the last status. The payment
	 * saved in the caller's session stores them.
	 */
	private static void pay(SessionBillingBean bill, double amount, String status) {
		SessionStatusBean s = new SessionStatusBean();
		s.setAmountReceived(amount);
		s.setPaymentDate(day);
		s.setDate(day);
		s.setPaymentType("Patient");
		s.setStatus(status);
		s.setSessionBillingBean(bill);
		bill.getSessionStatusBeans().add(s);
		bill.setLastStatus(status);
	}

	private static PaymentHistory payment(CustomerBean c, Collection<SessionBillingBean> bills, double amount) {
		PaymentHistory ph = new PaymentHistory();
		ph.setPaymentAmount(amount);
		ph.setPaymentDate(new java.sql.Date(day.getTime()));
		ph.setPaymentType("Patient");
		ph.setSessionBillingBean(bills);
		ph.setCustomerBean(c);
		return ph;
	}

	@Test
	public void paymentIsSavedEditedAndDeletedWithTheBillStatuses() throws Exception {
		CustomerBean c = PatientDataTest.newCustomer("Pat", "Payer");
		new InitialSessionSaver().save(c);
		SessionBillingBean bill = new SessionBillingBean();
		bill.setCustomerId(c.getId());
		bill.setBillDate(day);
		bill.setSessionCost(100);
		bill.setLastStatus("Not Billed");
		// Empty lists, because the status and adjustment helpers add to these collections.
		bill.setSessionStatusBeans(new ArrayList<SessionStatusBean>());
		bill.setCPTAdjustmentBeans(new ArrayList<CPTAdjustmentBean>());
		CPTAdjustmentBean adj = new CPTAdjustmentBean();
		adj.setAdjustment(10);
		adj.setSessionBillingBean(bill);
		bill.getCPTAdjustmentBeans().add(adj);
		BillingManager manager = new BillingManager();
		manager.saveBill(bill);

		// a partial payment on the unpaid bill
		bill = manager.getSessions(c).get(0);
		pay(bill, 60, "Partially Paid");
		Collection<SessionBillingBean> selected = new ArrayList<SessionBillingBean>();
		selected.add(bill);
		PaymentHistoryDao dao = new PaymentHistoryDao();
		// The payment and the bill's new status are written in one session and committed together.
		dao.openSession();
		dao.savePayment(payment(c, selected, 60));
		dao.commit();
		dao.closeSession();
		assertEquals(60.0, (Double) new PaymentHistoryDao().sumPaymentAmounts(c).get(0), 0.001);
		assertEquals(60.0, CommonUtil.totalReceived(manager.findBill(bill.getId())), 0.001);

		// edited from the history: the old payment and its status go, the new one pays the bill
		PaymentHistory old = new PaymentHistoryDao().findPaymentsBetween(c, new Date(day.getTime() - 86400000L), day).get(0);
		old = new PaymentHistoryDao().loadPayment(old.getId());
		Collection<SessionBillingBean> bills = old.getSessionBillingBean();
		dao = new PaymentHistoryDao();
		dao.openSession();
		// The old payment and its status are deleted in the same session that saves the new one,
		// so the bill ends up with exactly one status.
		dao.deletePayment(old);
		pay(bills.iterator().next(), 90, "Paid");
		dao.savePayment(payment(c, bills, 90));
		dao.commit();
		dao.closeSession();

		SessionBillingBean paid = manager.findBill(bill.getId());
		assertEquals("Paid", paid.getLastStatus());
		assertEquals(1, paid.getSessionStatusBeans().size());
		assertEquals(1, new PaymentHistoryDao().findPaymentsPage(c, 0, 10).size());
		assertTrue(manager.getSessions(c).isEmpty());
		// Column 1 of the first row holds the charged total. With 100 charged and 90 paid, credits
		// must come to 10, the adjustment, for the balance to be 0.
		double charges = (Double) ((Object[]) manager.sumCharges(c).get(0))[1];
		double credits = (Double) manager.sumCredits(c).get(0);
		double payments = (Double) new PaymentHistoryDao().sumPaymentAmounts(c).get(0);
		assertEquals(0.0, charges - credits - payments, 0.001);

		// Deleting the last payment puts the bill back to "Not Billed", its status before any
		// payment.
		new PaymentHistoryDao().deletePayment(new PaymentHistoryDao().findPaymentsPage(c, 0, 10).get(0));
		assertEquals("Not Billed", manager.findBill(bill.getId()).getLastStatus());
		assertTrue(new PaymentHistoryDao().findPaymentsPage(c, 0, 10).isEmpty());
	}
}
