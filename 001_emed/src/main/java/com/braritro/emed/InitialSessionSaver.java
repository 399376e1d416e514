package com.braritro.emed;

import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.EmergencyContact;
import com.braritro.emed.data.GuardianBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.InitialSessionBean;
import com.braritro.emed.data.PatientInsuranceBean;
import com.braritro.emed.util.EmedException;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

/**
 * Patient persistence: the customer with its policies, guardian, emergency
 * contact and initial session, which the mapping loads and saves with it.
 */
public class InitialSessionSaver {

	/**
	 * Hibernate failures are wrapped in EmedException. The policies, guardian, contact and initial
	 * session are saved only through this customer.
	 */
	public void save(CustomerBean customer) throws EmedException {
		try {
			store(customer);
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new EmedException("Unable to save the Patient", e);
		}
	}

	public void saveCustomer(CustomerBean customer) throws EmedException {
		save(customer);
	}

	public void delete(CustomerBean customer) {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			// CustomerGroup rows go in the same transaction, before the customer, so either both
			// are gone or neither is.
			session.createQuery("delete from CustomerGroup where customerBean.id=" + customer.getId()).executeUpdate();
			session.delete(customer);
			tx.commit();
		} catch (HibernateException e) {
			// the patient still has visits, appointments or payments
			e.printStackTrace();
			if (tx != null)
				tx.rollback();
			// The HibernateException is rethrown as is, unlike save, which wraps it in
			// EmedException.
			throw e;
		} finally {
			session.close();
		}
	}

	public CustomerBean findCustomer(int customerId) {
		Session session = HibernateUtil.currentSession();
		try {
			// Null when no customer has this id. The session is closed before returning, so the
			// bean comes back detached.
			return (CustomerBean) session.get(CustomerBean.class, customerId);
		} finally {
			session.close();
		}
	}

	public CustomerBean findById(int customerId) {
		return findCustomer(customerId);
	}

	public CustomerBean loadByCustomerId(int customerId) {
		return findCustomer(customerId);
	}

	@SuppressWarnings("unchecked")
	public List<CustomerBean> findCustomers(CustomerBean customer) {
		Session session = HibernateUtil.currentSession();
		try {
			Criteria criteria = session.createCriteria(CustomerBean.class);
			// A null field adds no condition, so an all-null customer lists every patient. Names
			// match case-insensitive prefixes, SSN a case-sensitive prefix, all trimmed.
			if (customer.getFirstName() != null)
				criteria.add(Expression.ilike("firstName", customer.getFirstName().trim(), MatchMode.START));
			if (customer.getLastName() != null)
				criteria.add(Expression.ilike("lastName", customer.getLastName().trim(), MatchMode.START));
			if (customer.getSsn() != null)
				criteria.add(Expression.like("ssn", customer.getSsn().trim(), MatchMode.START));
			return criteria.list();
		} finally {
			session.close();
		}
	}

	public List<CustomerBean> searchCustomers(CustomerBean customer) {
		return findCustomers(customer);
	}

	@SuppressWarnings("unchecked")
	public List<CustomerBean> findCustomers(int pageIndex, int pageSize) {
		Session session = HibernateUtil.currentSession();
		try {
			// Ordering by id keeps the pages stable. pageIndex starts at 0, so page 2 of size 20
			// begins at row 40.
			return session.createCriteria(CustomerBean.class).addOrder(Order.asc("id"))
					.setFirstResult(pageIndex * pageSize).setMaxResults(pageSize).list();
		} finally {
			session.close();
		}
	}

	/**
	 * A failure here is only logged and is never thrown to the caller.
	 */
	public void save(InitialSessionBean initialSession) {
		try {
			store(initialSession);
		} catch (HibernateException e) {
			// a patient not stored yet: the history is saved with the patient
			e.printStackTrace();
		}
	}

	public void save(PatientInsuranceBean insurance) throws EmedException {
		try {
			store(insurance);
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new EmedException("Unable to save the Insurance", e);
		}
	}

	public void delete(PatientInsuranceBean insurance) throws EmedException {
		try {
			remove(insurance);
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new EmedException("The Insurance is in use and cannot be deleted", e);
		}
	}

	public void updateGuardian(GuardianBean guardian) {
		try {
			store(guardian);
		} catch (HibernateException e) {
			e.printStackTrace();
		}
	}

	public void deleteGuardian(GuardianBean guardian) {
		try {
			remove(guardian);
			// Runs only if the delete succeeded. It clears the link on the in-memory customer so
			// that object no longer refers to the deleted row.
			if (guardian.getCustomerBean() != null)
				guardian.getCustomerBean().setGuardianBean(null);
		} catch (HibernateException e) {
			e.printStackTrace();
		}
	}

	public void updateEmergencyContact(EmergencyContact contact) {
		try {
			store(contact);
		} catch (HibernateException e) {
			e.printStackTrace();
		}
	}

	public void deleteEmergencyContact(EmergencyContact contact) {
		try {
			remove(contact);
			if (contact.getCustomerBean() != null)
				contact.getCustomerBean().setEmergencyContact(null);
		} catch (HibernateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One transaction per bean, rolled back and rethrown on failure. saveOrUpdate inserts new
	 * beans and updates stored ones.
	 */
	private void store(Object bean) {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.saveOrUpdate(bean);
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	private void remove(Object bean) {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.delete(bean);
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}
}
