/*
 * Saves and deletes MedicationBean records through Hibernate, each in its own transaction on the
 * session from HibernateUtil.currentSession(), which is closed when the call ends. save and delete
 * only forward to saveMedication and deleteMedication.
 */
package com.braritro.emed;

import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.MedicationBean;
import com.braritro.emed.util.EmedException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * MedicationDao
 * Save and delete for Prescription
 */
public class MedicationDao {

	Session session;
	
	public MedicationDao(){
	}
	
	
	public void saveMedication(MedicationBean medicationBean)throws EmedException{
		try {
			session = HibernateUtil.currentSession();
			Transaction transaction =session.beginTransaction();
			
			// saveOrUpdate inserts a new bean or updates one Hibernate already treats as
			// persistent, so this single method serves both cases.
			session.saveOrUpdate(medicationBean);
			
			transaction.commit();
		} catch (HibernateException exception) {
			exception.printStackTrace();
			// Hibernate failures are printed and rethrown wrapped in EmedException; the finally
			// block still closes the session.
			throw new EmedException("Unable to save Lab Data", exception);
		}finally{
			session.close();
		}
		
	}

	
	public void save(MedicationBean medicationBean)throws EmedException{
		saveMedication(medicationBean);
	}

	public void delete(MedicationBean medicationBean)throws EmedException{
		deleteMedication(medicationBean);
	}

	public void deleteMedication(MedicationBean medicationBean)throws EmedException{
		try {
			session = HibernateUtil.currentSession();
			Transaction transaction =session.beginTransaction();
			
			session.delete(medicationBean);
			
			transaction.commit();
		} catch (HibernateException exception) {
			exception.printStackTrace();
			throw new EmedException("Unable to delete Lab Data", exception);
		}finally{
			session.close();
		}
		
	}
}
