/*
 * Saves, deletes and queries session schedule records through Hibernate; each method takes the
 * current session from HibernateUtil and closes it before returning. Writes run in a transaction.
 * The save methods roll back and rethrow as RuntimeException, while the two delete methods and
 * three of the finders print failures and return normally. saveWithNoShowBill adds a "No Show"
 * billing record with a status entry in the same transaction as the schedule. Finders filter on
 * startTime as epoch milliseconds.
 */
package com.braritro.emed;

import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.data.SessionStatusBean;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Projections;

public class SessionScheduleDao {

	public SessionScheduleDao() {
		super();
	}

	public void save(SessionScheduleBean sessionBean) {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;

		try {
			tx = session.beginTransaction();
			
			session.saveOrUpdate(sessionBean);

			tx.commit();
			
		} catch (Exception x) {
			x.printStackTrace();
			// tx stays null if beginTransaction itself failed, so rollback is attempted only on a
			// transaction that was started.
			if (tx != null) tx.rollback();
			throw new RuntimeException(x);
		} finally {
			session.close();
		}

	}

	public void saveWithNoShowBill(SessionScheduleBean sessionBean) {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;

		try {
			tx = session.beginTransaction();

			session.saveOrUpdate(sessionBean);
			
			// Billing is added only when the schedule has none yet, so calling this again for a
			// billed session adds no second charge.
			if(sessionBean.getSessionBillingBeans()==null
					|| sessionBean.getSessionBillingBeans().isEmpty())
			{
				SessionBillingBean billingBean = new SessionBillingBean();
				// startTime is held as epoch milliseconds, so it converts directly to the bill
				// date.
				billingBean.setBillDate(new Date(sessionBean.getStartTime()));
				billingBean.setCustomerId(sessionBean.getCustomerBean().getId());
				billingBean.setSessionScheduleBean(sessionBean);
				billingBean.setBillType("No Show");
				AppSettings appSettings = new AppSettings();
				
				billingBean.setSessionCost(appSettings.noShowCharge);
				billingBean.setLastStatus("No Show");
							
				SessionStatusBean statusBean = new SessionStatusBean();
				statusBean.setDate(billingBean.getBillDate());
				statusBean.setStatus("NO SHOW");
				statusBean.setSessionBillingBean(billingBean);
				
				billingBean.setSessionStatusBeans(new HashSet<SessionStatusBean>());
				billingBean.getSessionStatusBeans().add(statusBean);
				
				try {
				session.saveOrUpdate(billingBean);
				} 
				catch(Exception x)
				{
					x.printStackTrace();
					// Rethrown so the outer catch rolls back the schedule save as well, keeping
					// the schedule and its billing in one commit.
					throw x;
				}
			}
			
			tx.commit();
			
		} catch (Exception x) {
			x.printStackTrace();
			if (tx != null) tx.rollback();
			throw new RuntimeException(x);
		} finally {
			session.close();
		}

	}
	
	public void delete(SessionScheduleBean sessionBean) {
		Session session = HibernateUtil.currentSession();

		try {
			Transaction tx = session.beginTransaction();

			session.delete(sessionBean);

			tx.commit();
			
		} catch (Exception x) {
			// Failures are only printed; callers get no exception.
			x.printStackTrace();
		} finally {
			session.close();
		}

	}

	public void deleteRecurrenceFrom(long recurrenceId,long startTime) {
		Session session = HibernateUtil.currentSession();

		try {
			Transaction tx = session.beginTransaction();

			// Removes the recurrence's occurrences starting at or after startTime and keeps
			// earlier ones; passing the third occurrence's start time deletes the third onward.
			Query query = session
					.createQuery("delete from SessionScheduleBean where recurrentId = " + recurrenceId
							+ " AND startTime >= " + startTime);

			query.executeUpdate();

			tx.commit();
			
		} catch (Exception x) {
			x.printStackTrace();
		} finally {
			session.close();
		}

	}

	public List findByProviderBetween(Date start, Date end,ProviderBean providerBean) {

		Session session = HibernateUtil.currentSession();

		List sessionSchedules = null;

		try {
			Transaction tx = session.beginTransaction();

			System.out.println(">>>>>>>Start : " + start);
			System.out.println(">>>>>>>End : " + end);


			// between is inclusive at both ends, matching this provider's schedules whose
			// startTime lies from start to end in milliseconds.
			sessionSchedules  = session
					.createCriteria(SessionScheduleBean.class).add(Expression.between("startTime",start.getTime(),end.getTime()))
					.add(Expression.eq("providerBean.id", providerBean.getId())).list();
			
			for(int j=0;j<sessionSchedules.size();j++)
			{
				SessionScheduleBean sessionScheduleBean = (SessionScheduleBean) sessionSchedules.get(j);			
				// These associations are loaded now because the session closes before callers read
				// them.
				Hibernate.initialize(sessionScheduleBean.getCustomerBean());
				Hibernate.initialize(sessionScheduleBean.getProviderBean());
				Hibernate.initialize(sessionScheduleBean.getGroupBean());
			}

			tx.commit();
		} catch (Exception x) {
			x.printStackTrace();
		} finally {
			session.close();
		}

		// Null when the query failed, since the exception is not rethrown.
		return sessionSchedules;
	}

	public List<SessionScheduleBean> findNewFromNow() {

		Session session = HibernateUtil.currentSession();

		List sessionSchedules = null;

		Date now = new Date();
		
		try {
			// Matches only schedules with status NEW starting strictly after the current time; no
			// transaction is opened for this read.
			sessionSchedules  = session
					.createCriteria(SessionScheduleBean.class).add(Expression.eq("status", "NEW")).add(Expression.gt("startTime", now.getTime())).list();
			
			for(int j=0;j<sessionSchedules.size();j++)
			{
				SessionScheduleBean sessionScheduleBean = (SessionScheduleBean) sessionSchedules.get(j);			
				Hibernate.initialize(sessionScheduleBean.getCustomerBean());
			}

		} catch (Exception x) {
			x.printStackTrace();
		} finally {
			session.close();
		}

		return sessionSchedules;
	}

	
	public List findByCustomerOnDay(Date start, CustomerBean customerBean) {

		Session session = HibernateUtil.currentSession();

		List sessionSchedules = null;

		try {
			
			long startTime = start.getTime();
			//between boundary
			long endTime = start.getTime()+ 86400000L;

			sessionSchedules  = session
					.createCriteria(SessionScheduleBean.class).add(Expression.between("startTime",startTime,endTime))
					.add(Expression.eq("customerBean.id", customerBean.getId())).list();
	

		} catch (Exception x) {
			x.printStackTrace();
		} finally {
			
			session.close();
		}

		return sessionSchedules;
	}

	public List countByStatus(Date start, Date end) {

		Session session = HibernateUtil.currentSession();
		
		long rangeStart = start.getTime();
		// Moves the end to one second before the next day. For example, end at 0 gives rangeEnd
		// 86,399,000, so the whole end day is counted.
		long rangeEnd = end.getTime() + (86400000L) -1000 ;

		// Each row is an Object[] holding a count and the status it groups.
		List result  =  session.createCriteria(SessionScheduleBean.class).add(
				Expression.between("startTime", rangeStart, rangeEnd)).setProjection(
				Projections.projectionList().add( Projections.count("startTime") )
				.add( Projections.groupProperty("status"))

		).list();

		session.close();

		return result;

	}
	
}
