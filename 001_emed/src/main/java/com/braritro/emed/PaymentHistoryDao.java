/*
 * Persists, deletes and queries payment records through Hibernate, together with the session
 * billings each payment carries. Writes can run in a session and transaction owned by the call,
 * which commits and closes before returning. They can also run in a session opened earlier by
 * openSession, which the caller must then finish with commit and closeSession. The session,
 * transaction and external flag are instance fields shared by every method, so the read methods
 * also replace and close the stored session.
 */
package com.braritro.emed;

import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.PaymentHistory;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.util.EmedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Projections;

public class PaymentHistoryDao {

	/**
	 * Shared by all methods; writes reuse it when it is already set, and read methods overwrite it
	 * with a fresh current session.
	 */
	Session session = null;
	Transaction transaction = null;
	/**
	 * True once openSession has run; it stops savePayment and deletePayment from committing and
	 * closing, leaving that to the caller.
	 */
	boolean externalTransaction = false;

	public void openSession() {
		session = HibernateUtil.currentSession();
		transaction = session.beginTransaction();
		externalTransaction = true;
	}

	public void commit() {
		try {
			transaction.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public void closeSession() {
		session.close();
	}
	
	/**
	 * Saves the payment and then each of its session billings in the same transaction; any
	 * Hibernate failure is wrapped in EmedException.
	 */
	public void savePayment(final PaymentHistory paymentHistory) throws EmedException {
		if (session == null)
			session = HibernateUtil.currentSession();
		try {
			if (transaction == null)
				transaction = session.beginTransaction();
			session.saveOrUpdate(paymentHistory);
			saveSessionBillings(paymentHistory);
			if (!externalTransaction)
				transaction.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new EmedException("Unable to save Payment", e);
		} finally {
			// Only a session owned by this call is closed and cleared, so the next call starts
			// afresh instead of reusing a closed session.
			if (!externalTransaction) {
				session.close();
				session = null;
				transaction = null;
			}
		}
	}

	private void saveSessionBillings(PaymentHistory paymentHistory) {
		Iterator<SessionBillingBean> sessionBillingIter = paymentHistory
				.getSessionBillingBean().iterator();
		double totalAmount = 0.0;
		totalAmount = paymentHistory.getPaymentAmount();
		while (sessionBillingIter.hasNext()) {
			SessionBillingBean billingBean = sessionBillingIter.next();
			session.saveOrUpdate(billingBean);
		}
	}

	public void deletePayment(PaymentHistory paymentHistory) {
		if (session == null)
			session = HibernateUtil.currentSession();
		try {
			if (transaction == null)
				transaction = session.beginTransaction();
			// Iterates over copies of both collections because matching statuses are removed from
			// the live status collection inside the loop.
			for (SessionBillingBean billingBean : new HashSet<SessionBillingBean>(paymentHistory.getSessionBillingBean())) {
				for (SessionStatusBean statusBean : new ArrayList<SessionStatusBean>(billingBean.getSessionStatusBeans())) {
					// A status belongs to this payment when its id is nonzero and both its payment
					// date and payment type equal the payment's.
					if (statusBean.getId() != 0 && paymentHistory.getPaymentDate().equals(statusBean.getPaymentDate()) && paymentHistory.getPaymentType().equals(statusBean.getPaymentType())) {
						session.delete(statusBean);
						billingBean.getSessionStatusBeans().remove(statusBean);
					}
				}
				// After removals the billing's last status is recomputed from the statuses that
				// remain, falling back to Not Billed when none is left.
				SessionStatusBean latestSessionStatusBean = CommonUtil.latestStatus(billingBean.getSessionStatusBeans());
				billingBean.setLastStatus(latestSessionStatusBean == null ? "Not Billed" : latestSessionStatusBean.getStatus());
				session.update(billingBean);
			}
			session.delete(paymentHistory);
			if (!externalTransaction)
				transaction.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			// Rollback is left to the caller when the transaction was opened by openSession.
			if (!externalTransaction && transaction != null)
				transaction.rollback();
			throw e;
		} finally {
			if (!externalTransaction) {
				session.close();
				session = null;
				transaction = null;
			}
		}
	}

	public PaymentHistory loadPayment(long id) {
		session = HibernateUtil.currentSession();
		PaymentHistory paymentHistory = (PaymentHistory) session.get(PaymentHistory.class, id);
		// Forces the lazy customer to load before the session is closed, so it can be read from
		// the returned payment.
		initializeCustomer(paymentHistory);
		session.close();
		return paymentHistory;
	}

	@SuppressWarnings("unchecked")
	public List<PaymentHistory> findPaymentsPage(CustomerBean customerBean, int pageNumber, int pageSize) {
		session = HibernateUtil.currentSession();
		// Page numbers start at zero: page 2 with size 10 skips 20 rows and returns at most 10.
		List<PaymentHistory> paymentHistoryList =  session
				.createCriteria(PaymentHistory.class).add(Expression.eq("customerBean.id", customerBean.getId())).setMaxResults(pageSize).setFirstResult(pageNumber*pageSize).list();
		session.close();
		return paymentHistoryList;
	}

	@SuppressWarnings("unchecked")
	public List<PaymentHistory> findPaymentsBetween(CustomerBean customerBean, Date startDate, Date endDate) {
		session = HibernateUtil.currentSession();
		// The date range uses SQL BETWEEN semantics, so payments on the start or end date are
		// included.
		List<PaymentHistory> result =  session.createCriteria(PaymentHistory.class).add(
				Expression.eq("customerBean.id", customerBean.getId())).add(Expression.between("paymentDate", startDate, endDate)).list();
		session.close();
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public List sumPaymentAmounts(CustomerBean customerBean) { 
		// Returns a one-column projection list holding the sum of paymentAmount over the
		// customer's payments, joined through the customerBean association.
		session = HibernateUtil.currentSession();
		List result = session.createCriteria(PaymentHistory.class).
		setProjection(Projections.projectionList().add(Projections.sum("paymentAmount"))).
		createCriteria("customerBean").add(Expression.eq("id", customerBean.getId())).list();
		session.close();
		return result;
	}

	 void initializeCustomer(PaymentHistory paymentHistory) {
		Hibernate.initialize(paymentHistory.getCustomerBean());
	}

}
