/*
 * Saves, deletes and lists InsuranceInfoBean records through Hibernate, taking the current session
 * from HibernateUtil at the start of each method and closing it at the end.
 */
package com.braritro.emed;

import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.InsuranceInfoBean;
import com.braritro.emed.util.EmedException;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class InsuranceInfoDao {

	/**
	 * Each method reassigns this field, so it holds only the session of the most recent call.
	 */
	Session session = null;

	public InsuranceInfoDao() {
		this.session = HibernateUtil.currentSession();
	}

	public void save(InsuranceInfoBean insuranceInfoBean) throws EmedException {
		this.session = HibernateUtil.currentSession();

		try {
			Transaction tx = session.beginTransaction();

			session.saveOrUpdate(insuranceInfoBean);

			tx.commit();

		} catch (Exception x) {
			// Any failure, including one at commit, is rethrown wrapped in EmedException, and the
			// finally block still closes the session.
			throw new EmedException("There was a problem adding the Insurance",
					x);
		} finally {
			session.close();
		}
	}

	public void delete(InsuranceInfoBean insuranceInfoBean)
			throws EmedException {
		this.session = HibernateUtil.currentSession();

		try {
			Transaction tx = session.beginTransaction();

			session.delete(insuranceInfoBean);

			tx.commit();

		} catch (Exception x) {
			throw new EmedException("There was a problem adding the Insurance",
					x);
		} finally {
			session.close();
		}
	}

	public List listAll() {

		this.session = HibernateUtil.currentSession();
		// The HQL names the mapped entity class with no filter, so every stored insurance record
		// is returned.
		Query query = session.createQuery("from InsuranceInfoBean");

		List list = query.list();

		session.close();

		return list;
	}

}
