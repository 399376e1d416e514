/*
 * Saves, finds and deletes GroupBean records through Hibernate, along with the CustomerGroup link
 * rows that join groups to customers. Each public method takes a session from
 * HibernateUtil.currentSession(), keeps it in the shared session field and closes it before
 * returning. Writes run inside one transaction. Loading methods can initialize lazy associations
 * before the session closes, so callers can read them afterwards.
 */
package com.braritro.emed;

import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.CustomerGroup;
import com.braritro.emed.data.GroupBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.util.EmedException;

import java.util.Collection;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class GroupDao {

    Session session = null;

    public GroupDao() {
    }

    public void saveGroup(GroupBean bean) throws EmedException {

        try {
            session = HibernateUtil.currentSession();
            Transaction transaction = session.beginTransaction();

            // Id 0 marks a group not yet stored. For any other id, such as 5, a bulk HQL statement
            // deletes every CustomerGroup row of group 5 before the bean is saved.
            if (bean.getId() != 0) {
                String delMem =
                        "delete from CustomerGroup where groupBean.id=" +
                        bean.getId();
                session.createQuery(delMem).
                              executeUpdate();

            }
            session.saveOrUpdate(bean);
            // Sets each link's back-reference to this group before commit, so the links flushed at
            // commit point at the saved bean.
            for (CustomerGroup custGroup : (Collection<CustomerGroup>) bean.getCustomerGroups()) {
                custGroup.setGroupBean(bean);
            }

            transaction.commit();
        } catch (HibernateException he) {
            he.printStackTrace();
            throw new EmedException(
                    "Technical difficulty saving the group");
        } finally {
            // Runs on success and on failure alike. A HibernateException has already been rethrown
            // as EmedException by this point.
            session.close();
        }
    }


    /**
     * Looks for groups whose name matches 'groupName'.
     * @param groupName The parameter to be matched.
     * @return A list of groups whose name matches the parameter
     */
    public List<GroupBean> findGroupsByName(String groupName) {
        session = HibernateUtil.currentSession();
        System.out.println("Looking for Group: " + groupName);
        // Matches the name exactly, not as a pattern. Unlike loadAllGroups, the session closes
        // without initializing lazy associations.
        List<GroupBean> groups = session.
                                 createCriteria(GroupBean.class).
                                 add(Expression.eq("groupName", groupName)).
                                 list();
        System.out.println("SIZE: " + groups.size());
        session.close();
        return groups;
    }


    // The name SessionFrame calls
    public List<GroupBean> findAll() {
        // Delegates to loadAllGroups, so each returned group has its associations initialized.
        return loadAllGroups();
    }

    public void deleteGroup(GroupBean group) throws EmedException {

        try {
            session = HibernateUtil.currentSession();
            Transaction transaction = session.beginTransaction();

            session.delete(group);
            transaction.commit();
        } catch (HibernateException he) {
            he.printStackTrace();
            throw new EmedException(
                    "Technical difficulty deleting the group");
        } finally {
            session.close();
        }
    }

    public List<GroupBean> loadAllGroups() {
        session = HibernateUtil.currentSession();
        List<GroupBean> groups = (List<GroupBean>) session.createQuery(
                "from GroupBean").list();
        // Initializes every group before the close below, because lazy associations can no longer
        // be loaded once the session is closed.
        for (int i = 0; i < groups.size(); i++) {
            GroupBean group = groups.get(i);
            initializeGroup(group);
        }
        session.close();
        return groups;
    }

    // Loads the lazy associations of the group while the session is still open.
    void initializeGroup(GroupBean group) {
        Collection<CustomerGroup> custGroups = group.getCustomerGroups();
        Hibernate.initialize(custGroups);
        Hibernate.initialize(group.getSessionScheduleBeans());

        // Loads each link's customer as well, so customers can be reached through the group's
        // links after the session closes.
        for (CustomerGroup custGroup : custGroups) {
            Hibernate.initialize(custGroup.getCustomerBean());
        }
    }
    
    public void removeCustomerFromGroup(CustomerBean customer, long groupId) {
    	try {
    		session = HibernateUtil.currentSession();
    		Transaction transaction = session.beginTransaction();
    		// Both ids narrow the delete to one customer's link in one group. The group and
    		// customer rows themselves remain.
    		String delMem =
    			"delete from CustomerGroup where groupBean.id=" +
    			groupId + " and customerBean.id=" + customer.getId();
    		session.createQuery(delMem).executeUpdate();
    		transaction.commit();
    	} catch (Exception e){
    		e.printStackTrace();
    		// Unlike the other write methods, this one wraps failures in an unchecked exception
    		// and keeps the cause.
    		throw new RuntimeException(
    				"Technical difficulty removing the customer from the group", e);
    	} finally {
    		session.close();
    	}
    }
}
