/*
 * Hibernate access to UserBean rows. Each method takes HibernateUtil.currentSession into the
 * shared session field and closes it in finally, so the session never outlives one call.
 */
package com.braritro.emed;

import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.UserBean;
import com.braritro.emed.util.EmedException;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class UserDao {
	/**
	 * Shared by all methods of one instance and overwritten at the start of each call.
	 */
	Session session=null;
	
	
	public void saveUser( UserBean userBean ) throws EmedException 
	{
		
		try {

			session = HibernateUtil.currentSession();
			Transaction t = session.beginTransaction();
			// saveOrUpdate inserts or updates the row, depending on how Hibernate sees the bean. A
			// HibernateException is rethrown as an EmedException.
			session.saveOrUpdate( userBean );
			t.commit();
			

		} catch ( HibernateException e ) {

			e.printStackTrace();
			throw new EmedException( "Problem saving a user", e );

		} finally {
			session.close();
		}
	}
	
	public UserBean findUser( String userId )
	{
		UserBean  userBean = null;
		try {
			
			session = HibernateUtil.currentSession();			
			// Looks the user up by primary key. Returns null both when no row matches and when
			// Hibernate fails, so callers cannot tell the two apart.
			userBean  = (UserBean)session.get(UserBean .class, userId );
						
		} catch (HibernateException e) {

			e.printStackTrace();
		} finally {
			session.close();
		}

		return userBean;
	}

	public List<UserBean> listUsers() 
	{
		List<UserBean> l = null;
		try {
			
			session = HibernateUtil.currentSession();
			Transaction t = session.beginTransaction();
			@SuppressWarnings("unchecked")
			List<UserBean> usersList = (List<UserBean>) session.createQuery("from UserBean").list();
	        System.out.println("Total Number of Users: " + usersList.size());
	        l = usersList;
			t.commit();
			
		} catch (HibernateException e) {
			e.printStackTrace();
		} finally {
			session.close();
		}

		return l;
	}
	
	
}
