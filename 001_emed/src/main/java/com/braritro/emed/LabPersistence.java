/*
 * Saves and deletes lab session and lab detail records through a Hibernate session held in a
 * field. Each write method reopens that session from HibernateUtil if it is closed, runs one
 * operation in its own transaction, then closes the session whether or not the commit succeeded.
 * This lets calls follow one another on the same instance. Hibernate failures are printed and
 * rethrown wrapped in EmedException.
 */
package com.braritro.emed;

import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.LabDetailsBean;
import com.braritro.emed.data.LabSessionBean;
import com.braritro.emed.util.EmedException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class LabPersistence
{


  /**
   * Shared by every method and replaced with the current session whenever an earlier call has
   * closed it.
   */
  Session session = null;

  public LabPersistence()
  {
   
    session = HibernateUtil.currentSession();

  }

  public void saveSession(LabSessionBean lab) throws EmedException{
     Transaction tx = null;      
     try {
         if (!session.isOpen()) session = HibernateUtil.currentSession();
         tx = session.beginTransaction();
         // saveOrUpdate inserts or updates depending on whether Hibernate treats the bean as new.
         session.saveOrUpdate(lab);
         tx.commit();
     } catch (HibernateException e) {
         e.printStackTrace();
         throw new EmedException("Unable to save Lab Data", e);
     }finally{
        session.close();
     }
      
    }
public void deleteSession(LabSessionBean lab) throws EmedException{
     Transaction tx = null;      
     try {
         if (!session.isOpen()) session = HibernateUtil.currentSession();
         tx = session.beginTransaction();
         session.delete(lab);
         tx.commit();
     } catch (HibernateException e) {
         e.printStackTrace();
         throw new EmedException("Unable to save Lab Data", e);
     }finally{
        session.close();
     }
      
    } 
/**
 * Delegates unchanged to deleteDetails.
 */
public void deleteLabDetails(LabDetailsBean details) throws EmedException{
     deleteDetails(details);
    }
public void deleteDetails(LabDetailsBean details) throws EmedException{
     Transaction tx = null;      
     try {
         if (!session.isOpen()) session = HibernateUtil.currentSession();
         tx = session.beginTransaction();
         session.delete(details);
         tx.commit();
     } catch (HibernateException e) {
         e.printStackTrace();
         throw new EmedException("Unable to save Lab Data", e);
     }finally{
        session.close();
     }
      
    }
  
}
