package com.braritro.emed;

import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.ProgressNotesBean;
import com.braritro.emed.util.EmedException;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

/**
 * Visit notes with their procedures, bills, labs, prescriptions and progress
 * notes, which the mapping loads and saves with them.
 */
public class ClinicalNotesDao {

	@SuppressWarnings("unchecked")
	public List<ClinicalNotesBean> findNotes(CustomerBean customer, Date date) {
		Session session = HibernateUtil.currentSession();
		try {
			return byCustomer(session, customer).add(Expression.le("sessionDate", date)).list();
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ClinicalNotesBean> findNotes(CustomerBean customer, int offset, int pageSize) {
		Session session = HibernateUtil.currentSession();
		try {
			return session.createCriteria(ClinicalNotesBean.class)
					.add(Expression.eq("customerBean.id", customer.getId()))
					.addOrder(Order.asc("sessionDate")).addOrder(Order.asc("id"))
					.setFirstResult(offset * pageSize).setMaxResults(pageSize).list();
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ClinicalNotesBean> findByCustomer(CustomerBean customer) {
		Session session = HibernateUtil.currentSession();
		try {
			return byCustomer(session, customer).list();
		} finally {
			session.close();
		}
	}

	private Criteria byCustomer(Session session, CustomerBean customer) {
		return session.createCriteria(ClinicalNotesBean.class)
				.add(Expression.eq("customerBean.id", customer.getId()))
				.addOrder(Order.desc("sessionDate")).addOrder(Order.desc("id"));
	}

	public void saveNotes(ClinicalNotesBean notes) throws EmedException {
		saveOrUpdate(notes);
	}

	public void save(ClinicalNotesBean notes) throws EmedException {
		saveNotes(notes);
	}

	public void save(ProgressNotesBean progressNotes) throws EmedException {
		saveOrUpdate(progressNotes);
	}

	public void saveProcedure(ClinicalProcedureBean procedure) throws EmedException {
		saveOrUpdate(procedure);
	}

	public void deleteNotes(ClinicalNotesBean notes) throws EmedException {
		delete(notes);
	}

	public void deleteProcedure(ClinicalProcedureBean procedure) throws EmedException {
		delete(procedure);
	}

	private void saveOrUpdate(Object bean) throws EmedException {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.saveOrUpdate(bean);
			tx.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			if (tx != null)
				tx.rollback();
			throw new EmedException("Unable to save Clinical Notes", e);
		} finally {
			session.close();
		}
	}

	private void delete(Object bean) throws EmedException {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.delete(bean);
			tx.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			if (tx != null)
				tx.rollback();
			throw new EmedException("Unable to delete Clinical Notes", e);
		} finally {
			session.close();
		}
	}
}
