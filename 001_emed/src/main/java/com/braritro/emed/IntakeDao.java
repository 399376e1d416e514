package com.braritro.emed;

import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.util.EmedException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class IntakeDao {
    
    public void save(IntakeBean intakeBean) throws EmedException {
        Session hbSession = HibernateUtil.currentSession();
        try {
            Transaction tx = hbSession.beginTransaction();
            hbSession.saveOrUpdate(intakeBean);
            tx.commit();
        } catch (HibernateException e) {
            e.printStackTrace();
            throw new EmedException("Unable to save Clinical Notes", e);
        } finally {
            hbSession.close();
        }
    }
    
    public void saveIntake(IntakeBean intakeBean) throws EmedException {
        save(intakeBean);
    }
    
    public IntakeBean findByCustomerId(int customerId) {
        Session hbSession = HibernateUtil.currentSession();
        IntakeBean intake = (IntakeBean)hbSession.createQuery("from IntakeBean i where i.customerBean.id = ?").setInteger(0, customerId).uniqueResult();
        hbSession.close();
        return intake;
    }
    
    public IntakeBean load(int intakeId) {
        Session hbSession = HibernateUtil.currentSession();
        IntakeBean intake = (IntakeBean)hbSession.get(IntakeBean.class, intakeId);
        hbSession.close();
        return intake;
    }
}
