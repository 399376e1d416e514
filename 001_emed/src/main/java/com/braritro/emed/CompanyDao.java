/*
 * Saves, deletes and lists CompanyBean rows through Hibernate. Each method puts HibernateUtil's
 * current session into the shared session field, does its work and closes that session; the write
 * methods use a transaction and close in finally. A HibernateException in these methods is printed
 * and swallowed, so callers cannot tell a failed save or delete from one that succeeded.
 */
package com.braritro.emed;

import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.HibernateUtil;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Company Persistence
 * Methods to save and find Company Bean
 */
public class CompanyDao {

	Session session=null;
	
	public CompanyDao(){
		session = HibernateUtil.currentSession();
	}
	
	public void saveCompany(CompanyBean companyBean){
		try {
			session = HibernateUtil.currentSession();
			Transaction transaction =session.beginTransaction();
			
			session.saveOrUpdate(companyBean);
			
			transaction.commit();
		} catch (HibernateException exception) {
			exception.printStackTrace();
		}finally{
			session.close();
		}
		
	}
	
	/**
	 * Saves or updates companyBean, then deletes a new bean that carries only companyName, both in
	 * one transaction; which row the delete reaches depends on how CompanyBean maps its
	 * identifier.
	 */
	public void deleteCompanyByName(CompanyBean companyBean, String companyName){
		try {
			session = HibernateUtil.currentSession();
			Transaction transaction =session.beginTransaction();
			
			session.saveOrUpdate(companyBean);
			CompanyBean cb = new CompanyBean();
			cb.setCompanyName(companyName);
			session.delete(cb);
			
			transaction.commit();
		} catch (HibernateException exception) {
			exception.printStackTrace();
		}finally{
			session.close();
		}
		
	}

	/**
	 * Runs the DDL directly on the session's JDBC connection, outside any transaction; a
	 * SQLException is printed, not thrown.
	 */
	public void makeCompanyKeyNullable(){
		String string = "alter table PROVIDER_BEAN alter COMPANYBEAN_FK NULL";
		try {
			session = HibernateUtil.currentSession();
			session.createSQLQuery(string);
			session.connection().createStatement().execute(string);
		} catch (HibernateException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			session.close();
		}
		
	}
	
	public void deleteCompany(CompanyBean companyBean){
		try {
			session = HibernateUtil.currentSession();
			Transaction transaction =session.beginTransaction();
			
			session.delete(companyBean);
			transaction.commit();
		} catch (HibernateException exception) {
			exception.printStackTrace();
		}finally{
			session.close();
		}
		
	}


	/**
	 * There is no catch here, so a HibernateException reaches the caller; an empty table gives an
	 * empty list.
	 */
	public List<CompanyBean> listCompanies() {
		List companyList = null;
		session = HibernateUtil.currentSession();
		Transaction transaction =session.beginTransaction();
		Query query = session.createQuery("from CompanyBean");
		companyList = query.list();
		transaction.commit();
		session.close();
		System.out.println("Total Number of Companies: " + companyList.size());

		return companyList;
	}
}
