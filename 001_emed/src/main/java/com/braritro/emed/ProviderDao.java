/*
 * Loads, saves and deletes providers through one Hibernate session taken when the dao is built.
 * Each method closes that session before returning, and only the two find methods reopen it when
 * it is closed, so saving, deleting and listing need the session still open from construction.
 * Loaded providers are fully initialized so that callers can read them after the session closes.
 */
package com.braritro.emed;

import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.util.EmedException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class ProviderDao {

	Session session = null;

	public ProviderDao() {
		this.session = HibernateUtil.currentSession();
	}

	/**
	 * A provider without an id is inserted; otherwise its state is merged onto a session copy, and
	 * that copy is saved. Any failure is printed and rethrown as EmedException, and the session is
	 * closed either way.
	 */
	public void saveProvider(ProviderBean providerBean) throws EmedException {

		try {
			Transaction tx = this.session.beginTransaction();

			if (providerBean.getId() == null) {

				session.persist(providerBean);
			} else {
				System.out.println("Merging Provider");
				ProviderBean attachBean = (ProviderBean)session.merge(providerBean);
				session.saveOrUpdate(attachBean);
			}

			tx.commit();
		} catch (Exception e) {

			e.printStackTrace();
			throw new EmedException("There was a problem saving the Provider",e);
		}finally{
			this.session.close();
		}
	}

	/**
	 * Deletes inside its own transaction; failures are printed and rethrown as EmedException, and
	 * the session is closed afterwards.
	 */
	public void deleteProvider(ProviderBean providerBean) throws EmedException {
		try {
			Transaction tx = this.session.beginTransaction();

			session.delete(providerBean);

			tx.commit();
		} catch (Exception e) {
			e.printStackTrace();
			throw new EmedException("There was a problem deleting the Provider",e);
		} finally {
			this.session.close();
		}

	}

	public List<ProviderBean> listProviders() {

		List<ProviderBean> providerBeans = this.session.createQuery("from ProviderBean").list();
		for(int i=0;i<providerBeans.size();i++){
			ProviderBean providerBean =providerBeans.get(i);
			this.initializeProvider(providerBean);
		}
		session.close();

		return providerBeans;
	}
	public ProviderBean findProvider(long id) {

		if(!session.isOpen()){
			session=HibernateUtil.currentSession();
		}
		ProviderBean providerBean = (ProviderBean) this.session.get(ProviderBean.class, id);
		if (providerBean != null)
			this.initializeProvider(providerBean);
		session.close();

		return providerBean;
	}
	
	public ProviderBean findProviderByNpi(String npi ) {

		if(!session.isOpen()){
			session=HibernateUtil.currentSession();
		}
		Criteria crit=session.createCriteria(ProviderBean.class);
		// setMaxResults(1) keeps uniqueResult from failing when several providers share the NPI.
		// One of them is returned, or null when none match.
		ProviderBean providerBean =(ProviderBean)crit.add(Expression.eq("npi", npi)).setMaxResults(1).uniqueResult();
		
		if (providerBean != null)
			this.initializeProvider(providerBean);
		
		session.close();
		
		
		return providerBean;
	}
	/**
	 * Forces the lazy company, the CPT categories and each category's CPT and diagnostic codes to
	 * load while the session is still open.
	 */
	public void initializeProvider(ProviderBean provider){
		Hibernate.initialize(provider.getCompanyBean());
		Collection<CptCategoryBean> cptCategoryBeans = provider.getCptCategoryBean();
		Hibernate.initialize(cptCategoryBeans);
		
		Iterator<CptCategoryBean> it = cptCategoryBeans.iterator();
		
		while(it.hasNext()){
				CptCategoryBean bean = it.next();
				Hibernate.initialize(bean);
				Hibernate.initialize(bean.getCptCodeBeans());
				Hibernate.initialize(bean.getDiagnosticCodeBeans());
			
		}
		
	
	}
	

}
