/*
 * Stores and queries billing records (SessionBillingBean) and their CPT adjustments through
 * Hibernate. Each working method takes a session from HibernateUtil.currentSession(), does one
 * unit of work and closes the session before returning. Writes run in a transaction and rethrow
 * HibernateException as EmedException. Reads force-load the associated objects through
 * initializeLazy while the session is still open, so callers can read the results after it closes.
 * The sum and count methods return raw projection rows, and the short methods near the end only
 * forward to the ones above under the names the screens use.
 */
package com.braritro.emed;

import com.braritro.emed.data.CPTAdjustmentBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.util.EmedException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;

public class BillingManager {
	/**
	 * Reassigned at the start of every method that touches the database and closed before that
	 * method returns, so it refers only to the most recent call's session and carries nothing from
	 * one call to the next.
	 */
	Session session = null;

	/**
	 * saveOrUpdate inserts a bean that has no identifier yet and updates one that has. The finally
	 * block closes the session whether or not the commit ran.
	 */
	public void save(SessionBillingBean sessionBillingBean) throws EmedException {
		this.session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {

			tx = session.beginTransaction();

			session.saveOrUpdate(sessionBillingBean);

			tx.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new EmedException("Unable to save Bill", e);
		} finally {
			session.close();
		}
	}

	/**
	 * Uses the same transaction pattern as the bill save, but for a single adjustment row; a
	 * failure is reported with the bill message.
	 */
	public void save(CPTAdjustmentBean adjustmentBean) throws EmedException {
		this.session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {

			tx = session.beginTransaction();

			session.saveOrUpdate(adjustmentBean);

			tx.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new EmedException("Unable to save Bill", e);
		} finally {
			session.close();
		}
	}

	/**
	 * Removes one adjustment inside its own transaction; a Hibernate failure comes back as
	 * EmedException with the cause attached.
	 */
	public void delete(CPTAdjustmentBean adjustmentBean) throws EmedException {
		this.session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {

			tx = session.beginTransaction();

			session.delete(adjustmentBean);

			tx.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new EmedException("Unable to delete the bill", e);
		} finally {
			session.close();
		}
	}

	/**
	 * Errors are printed rather than thrown. When no row has this id, get returns null and
	 * initializeLazy then throws a NullPointerException, which the catch absorbs, so the caller
	 * simply receives null.
	 */
	public SessionBillingBean findById(long billId) {
		SessionBillingBean b = null;
		this.session = HibernateUtil.currentSession();
		try {
			b = (SessionBillingBean) session.get(SessionBillingBean.class, billId);
			initializeLazy(b);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.session.close();
		}
		return b;
	}

	/**
	 * Deletes a bill in its own transaction; any Hibernate failure is rethrown as EmedException.
	 */
	public void delete(SessionBillingBean item) throws EmedException {
		this.session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {

			tx = session.beginTransaction();

			session.delete(item);

			tx.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new EmedException("Unable to delete Clinical Notes", e);
		} finally {
			session.close();
		}
	}

	/**
	 * Between includes both end dates, and the customer is matched on its id, so cb must not be
	 * null.
	 */
	public List<SessionBillingBean> findByCustomerAndDateRange(CustomerBean cb,
			Date fromDate, Date toDate) {
		this.session = HibernateUtil.currentSession();
		List<SessionBillingBean> items = session.createCriteria(
				SessionBillingBean.class).add(
				Expression.between("billDate", fromDate, toDate)).add(
				Expression.eq("customerId", cb.getId())).list();
		// Associations must be loaded before the close below; touching an uninitialized proxy
		// after it raises a lazy-initialization error.
		for (int i = 0; i < items.size(); i++) {
			initializeLazy(items.get(i));
		}
		this.session.close();
		return items;
	}

	/**
	 * Pages count from zero and are taken in descending id order. For example, pageSize 20 and
	 * pageNo 2 give first result 40, which is rows 41 to 60.
	 */
	@SuppressWarnings("unchecked")
	public List<SessionBillingBean> findPageByCustomer(CustomerBean cb,
			int pageSize, int pageNo) {
		this.session = HibernateUtil.currentSession();
		List<SessionBillingBean> items = session.createCriteria(
				SessionBillingBean.class).add(
				Expression.eq("customerId", cb.getId()))
				.setMaxResults(pageSize)
				.setFirstResult(pageNo * pageSize).addOrder(
						Order.desc("id")).list();
		for (int i = 0; i < items.size(); i++) {
			initializeLazy(items.get(i));
		}
		this.session.close();
		return items;
	}

	/**
	 * Pages all bills by billDate, newest first, with the same zero-based offset of pageNo times
	 * pageSize.
	 */
	@SuppressWarnings("unchecked")
	public List<SessionBillingBean> findLatestPage(int pageSize, int pageNo) {
		this.session = HibernateUtil.currentSession();
		List<SessionBillingBean> items = session.createCriteria(
				SessionBillingBean.class).setMaxResults(pageSize)
				.setFirstResult(pageNo * pageSize).addOrder(
						Order.desc("billDate")).list();
		for (int i = 0; i < items.size(); i++) {
			initializeLazy(items.get(i));
		}
		this.session.close();
		return items;
	}

	/**
	 * Unpaid here means any lastStatus other than "Paid". Rows whose status is null do not satisfy
	 * the SQL inequality, and with no ordering the contents of each page follow the database's row
	 * order.
	 */
	@SuppressWarnings("unchecked")
	public List<SessionBillingBean> findUnpaidPage(int pageSize, int pageNo) {
		this.session = HibernateUtil.currentSession();

		List<SessionBillingBean> items = session.createCriteria(
				SessionBillingBean.class)
				.add(Expression.ne("lastStatus", "Paid"))
				.setMaxResults(pageSize).setFirstResult(
						pageNo * pageSize).list();
		for (SessionBillingBean sessionBillingBean : items) {
			initializeLazy(sessionBillingBean);
		}
		this.session.close();
		return items;
	}

	/**
	 * Pending means exactly the statuses "Not Billed" and "ReSend", restricted to bills dated
	 * within the inclusive range and paged from zero.
	 */
	@SuppressWarnings("unchecked")
	public List<SessionBillingBean> findPendingInRange(Date fromDate,
			Date toDate, int pageSize, int pageNo) {
		this.session = HibernateUtil.currentSession();
		System.out.println("Looking for Unpaid for " + fromDate + " and " + toDate);

		List<String> unpaidStatusesCodes = Arrays.asList(new String[] { "Not Billed", "ReSend" });

		List<SessionBillingBean> items = session.createCriteria(
				SessionBillingBean.class)
				.add(Expression.in("lastStatus", unpaidStatusesCodes))
				.add(Expression.between("billDate", fromDate, toDate))
				.setMaxResults(pageSize).setFirstResult(
						pageNo * pageSize).list();
		for (SessionBillingBean sessionBillingBean : items) {
			initializeLazy(sessionBillingBean);
		}
		this.session.close();
		return items;
	}

	/**
	 * Returns every bill still marked "Not Billed", with no paging.
	 */
	@SuppressWarnings("unchecked")
	public List<SessionBillingBean> findNotBilled() {
		this.session = HibernateUtil.currentSession();
		List<SessionBillingBean> items = session.createCriteria(
				SessionBillingBean.class)
				.add(Expression.eq("lastStatus", "Not Billed"))
				.list();
		for (SessionBillingBean sessionBillingBean : items) {
			initializeLazy(sessionBillingBean);
		}
		this.session.close();
		return items;
	}

	/**
	 * Returns every bill whose last status is "No Show", with no paging.
	 */
	@SuppressWarnings("unchecked")
	public List<SessionBillingBean> findNoShow() {
		this.session = HibernateUtil.currentSession();
		List<SessionBillingBean> items = session.createCriteria(
				SessionBillingBean.class)
				.add(Expression.eq("lastStatus", "No Show"))
				.list();
		for (SessionBillingBean sessionBillingBean : items) {
			initializeLazy(sessionBillingBean);
		}
		this.session.close();
		return items;
	}

	/**
	 * Matches on the id of the linked schedule through its property path. When several bills
	 * match, the first row the database returns wins; when none match, the result is null.
	 */
	@SuppressWarnings("unchecked")
	public SessionBillingBean findBySessionSchedule(long scheduleId) {
		this.session = HibernateUtil.currentSession();
		SessionBillingBean sb = null;
		List<SessionBillingBean> items = session.createCriteria(
				SessionBillingBean.class)
				.add(Expression.eq("sessionScheduleBean.id", scheduleId))
				.list();
		if (items.size() > 0) {
			sb = items.get(0);
			initializeLazy(sb);
		}
		this.session.close();
		return sb;
	}
	/**
	 * Combines the "not Paid" filter with a single customer and zero-based paging, with no
	 * ordering.
	 */
	@SuppressWarnings("unchecked")
	public List<SessionBillingBean> findUnpaidPageByCustomer(CustomerBean cb, int pageSize, int pageNo) {
		this.session = HibernateUtil.currentSession();

		List<SessionBillingBean> items = session.createCriteria(SessionBillingBean.class)
			.add(Expression.ne("lastStatus", "Paid"))
			.add(Expression.eq("customerId", cb.getId()))
			.setMaxResults(pageSize)
			.setFirstResult(pageNo * pageSize).list();
			for (SessionBillingBean sessionBillingBean : items) {
				initializeLazy(sessionBillingBean);
			}
		this.session.close();
		return items;
	}

	/**
	 * Unpaged and ordered oldest bill first, so a caller walking the list meets the earliest
	 * outstanding charges first.
	 */
	public List<SessionBillingBean> findUnpaidByCustomer(CustomerBean cb) {
		this.session = HibernateUtil.currentSession();

		List<SessionBillingBean> items = session.createCriteria(SessionBillingBean.class)
			.add(Expression.ne("lastStatus", "Paid"))
			.add(Expression.eq("customerId", cb.getId()))
			.addOrder(Order.asc("billDate")).list();
			for (SessionBillingBean sessionBillingBean : items) {
				initializeLazy(sessionBillingBean);
			}
		this.session.close();
		return items;
	}

	/**
	 * Yields one row holding the copay total and the session-cost total, in that order. In SQL,
	 * SUM over no matching rows is null, not zero.
	 */
	@SuppressWarnings("unchecked")
	public List sumPaymentsInRange(Date fromDate, Date toDate) {
		this.session = HibernateUtil.currentSession();
		List items = session.createCriteria(
				SessionBillingBean.class).add(
				Expression.between("billDate", fromDate, toDate)).setProjection(
				Projections.projectionList().add(Projections.sum(
						"copayReceived")).add(Projections.sum("sessionCost"))).list();
		this.session.close();
		return items;
	}

	/**
	 * The nested criteria joins each adjustment to its owning bill, so the date range applies to
	 * the bill's billDate and not to anything on the adjustment.
	 */
	@SuppressWarnings("unchecked")
	public List sumAdjustmentsInRange(Date fromDate, Date toDate) {
		this.session = HibernateUtil.currentSession();
		List items = session.createCriteria(
				CPTAdjustmentBean.class)
				.setProjection(
						Projections.projectionList().add(Projections.sum(
								"adjustment")))
				.createCriteria("sessionBillingBean")
				.add(Expression.between("billDate", fromDate, toDate)).list();
		this.session.close();
		return items;
	}
	/**
	 * Gives the same copay and session-cost pair as the range version, but over all of one
	 * customer's bills regardless of date.
	 */
	@SuppressWarnings("unchecked")
	public List sumPaymentsByCustomer(CustomerBean cb) {
		this.session = HibernateUtil.currentSession();
		List items = session.createCriteria(
				SessionBillingBean.class)
				.add(Expression.eq("customerId", cb.getId()))
				.setProjection(
						Projections.projectionList().add(
								Projections.sum("copayReceived")).add(
								Projections.sum("sessionCost"))).list();
		this.session.close();
		return items;
	}

	/**
	 * Totals adjustment amounts across all bills belonging to the customer, reached through the
	 * join to sessionBillingBean.
	 */
	@SuppressWarnings("unchecked")
	public List sumAdjustmentsByCustomer(CustomerBean cb) {
		this.session = HibernateUtil.currentSession();
		List items = session.createCriteria(
				CPTAdjustmentBean.class)
				.setProjection(
						Projections.projectionList().add(Projections.sum(
								"adjustment")))
				.createCriteria("sessionBillingBean")
				.add(Expression.eq("customerId", cb.getId()))
				.list();
		this.session.close();
		return items;
	}

	/**
	 * Sums amountReceived on status records by their paymentDate. The total therefore follows when
	 * money arrived, not when the bill was dated.
	 */
	public List sumReceivedInRange(Date fromDate, Date toDate) {
		this.session = HibernateUtil.currentSession();
		List items = session.createCriteria(SessionStatusBean.class).add(
				Expression.between("paymentDate", fromDate, toDate))
				.setProjection(
						Projections.projectionList().add(
								Projections.sum("amountReceived"))).list();
		this.session.close();
		return items;
	}

	/**
	 * Returns a one-element result holding the number of bills dated within the inclusive range.
	 */
	@SuppressWarnings("unchecked")
	public List countBillsInRange(Date fromDate, Date toDate) {
		this.session = HibernateUtil.currentSession();
		List items = session.createCriteria(
				SessionBillingBean.class).add(
				Expression.between("billDate", fromDate, toDate)).setProjection(
				Projections.projectionList().add(Projections.count(
				"id"))).list();
		this.session.close();
		return items;
	}

	// The names the screens call
	public void saveBill(SessionBillingBean bill) throws EmedException {
		save(bill);
	}

	/**
	 * Goes through the same saveOrUpdate as saveBill, so a bill without an identifier is inserted,
	 * not rejected.
	 */
	public void update(SessionBillingBean bill) throws EmedException {
		save(bill);
	}

	public void deleteAdjustment(CPTAdjustmentBean adjustmentBean) throws EmedException {
		delete(adjustmentBean);
	}

	public SessionBillingBean findBill(long billId) {
		return findById(billId);
	}

	public List<SessionBillingBean> findAllBills(int pageSize, int pageNo) {
		return findLatestPage(pageSize, pageNo);
	}

	public List<SessionBillingBean> findCustomerBills(CustomerBean cb, int pageSize, int pageNo) {
		return findPageByCustomer(cb, pageSize, pageNo);
	}

	public List<SessionBillingBean> findUnpaidBills(int pageSize, int pageNo) {
		return findUnpaidPage(pageSize, pageNo);
	}

	public List<SessionBillingBean> findCustomerUnpaidBills(CustomerBean cb, int pageSize, int pageNo) {
		return findUnpaidPageByCustomer(cb, pageSize, pageNo);
	}

	public List<SessionBillingBean> findBillsBetween(CustomerBean cb, Date fromDate, Date toDate) {
		return findByCustomerAndDateRange(cb, fromDate, toDate);
	}

	/**
	 * Returns only the customer's bills not marked "Paid", oldest first, not every session.
	 */
	public List<SessionBillingBean> getSessions(CustomerBean cb) {
		return findUnpaidByCustomer(cb);
	}

	public List sumCharges(CustomerBean cb) {
		return sumPaymentsByCustomer(cb);
	}

	public List sumAdjustments(CustomerBean cb) {
		return sumAdjustmentsByCustomer(cb);
	}

	/**
	 * Produces the same adjustment total as sumAdjustments for the customer.
	 */
	public List sumCredits(CustomerBean cb) {
		return sumAdjustmentsByCustomer(cb);
	}

	/**
	 * b must not be null. Loads the schedule with its provider, customer and the provider's
	 * company, then the status list and the clinical notes with their customer, provider and
	 * company, so screens can read them after the session closes.
	 */
	public void initializeLazy(SessionBillingBean b) {
		if(b.getSessionScheduleBean() != null){
			Hibernate.initialize(b.getSessionScheduleBean());
			Hibernate.initialize(b.getSessionScheduleBean().getProviderBean());
			Hibernate.initialize(b.getSessionScheduleBean().getCustomerBean());
			// Company is read from the provider object itself, so the provider must be checked
			// first; initialize on the provider just above tolerates null.
			if(b.getSessionScheduleBean().getProviderBean() != null)
				Hibernate.initialize(b.getSessionScheduleBean().getProviderBean().getCompanyBean());
		}

		Hibernate.initialize(b.getSessionStatusBeans());
		Hibernate.initialize(b.getClinicalNotesBean());
		if(b.getClinicalNotesBean() != null){
			Hibernate.initialize(b.getClinicalNotesBean().getCustomerBean());
			// Assumes notes that exist always have a customer, since that customer is dereferenced
			// without a check.
			Hibernate.initialize(b.getClinicalNotesBean().getCustomerBean().getProviderBean());
			if(b.getClinicalNotesBean().getCustomerBean().getProviderBean() != null)
				Hibernate.initialize(b.getClinicalNotesBean().getCustomerBean().getProviderBean().getCompanyBean());
		}
	}

}
