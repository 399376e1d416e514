package com.braritro.emed;

import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.InitialLoadBean;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * The initial assessment document of a patient, pasted, uploaded or edited on screen.
 */
public class InitialLoadDao {

	public InitialLoadBean findByCustomerId(int customerId) {
		Session session = HibernateUtil.currentSession();
		try {
			return (InitialLoadBean) session.createQuery("from InitialLoadBean where customerBean.id = ?")
					.setInteger(0, customerId).setMaxResults(1).uniqueResult();
		} finally {
			session.close();
		}
	}

	public void save(InitialLoadBean initialLoad) throws Exception {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.saveOrUpdate(initialLoad);
			tx.commit();
		} catch (Exception e) {
			if (tx != null)
				tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}
}
