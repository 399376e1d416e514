package com.braritro.emed;

import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CptCodeBean;
import com.braritro.emed.data.DiagnosticCodeBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.util.EmedException;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * The code tables: specialties (CPT categories), CPT codes and diagnostic codes.
 */
public class BillingTableHelper {

	@SuppressWarnings("unchecked")
	public List<CptCategoryBean> listCategories() {
		Session session = HibernateUtil.currentSession();
		try {
			return session.createQuery("from CptCategoryBean").list();
		} finally {
			session.close();
		}
	}

	public CptCodeBean findCptCode(String cptCodeId) {
		Session session = HibernateUtil.currentSession();
		try {
			return (CptCodeBean) session.get(CptCodeBean.class, cptCodeId);
		} finally {
			session.close();
		}
	}

	public DiagnosticCodeBean findDiagnosticCode(String id) {
		Session session = HibernateUtil.currentSession();
		try {
			return (DiagnosticCodeBean) session.get(DiagnosticCodeBean.class, id);
		} finally {
			session.close();
		}
	}

	public void save(CptCategoryBean category) throws EmedException {
		saveOrUpdate(category);
	}

	public void save(CptCodeBean cptCode) throws EmedException {
		saveOrUpdate(cptCode);
	}

	public void save(DiagnosticCodeBean diagnosticCode) throws EmedException {
		saveOrUpdate(diagnosticCode);
	}

	@SuppressWarnings("unchecked")
	public List<CptCodeBean> listCptCodes() {
		Session session = HibernateUtil.currentSession();
		try {
			return session.createQuery("from CptCodeBean order by cptCodeId").list();
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<DiagnosticCodeBean> listDiagnosticCodes() {
		Session session = HibernateUtil.currentSession();
		try {
			return session.createQuery("from DiagnosticCodeBean order by id").list();
		} finally {
			session.close();
		}
	}

	/** Deletes a category, CPT code or diagnostic code. */
	public void delete(Object bean) throws EmedException {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.delete(bean);
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			throw new EmedException("Unable to delete the code", e);
		} finally {
			session.close();
		}
	}

	private void saveOrUpdate(Object bean) throws EmedException {
		Session session = HibernateUtil.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.saveOrUpdate(bean);
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			throw new EmedException("Unable to save the code", e);
		} finally {
			session.close();
		}
	}
}
