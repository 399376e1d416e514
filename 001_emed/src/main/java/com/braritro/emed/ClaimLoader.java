package com.braritro.emed;

import com.braritro.emed.data.Claim837;
import com.braritro.emed.data.HibernateUtil;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;

public class ClaimLoader {

	Session session = null;

	public List<Claim837> listClaims(int page, int pageSize) {
		Session session = HibernateUtil.currentSession();
		List list = session.createCriteria(Claim837.class).setMaxResults(pageSize).setFirstResult(pageSize*page).list();
		for(int i=0; i < list.size(); i++){
			Claim837 claim = (Claim837) list.get(i);
			initializeHistory(claim);
		}
		return list;
	}

	private void initializeHistory(Claim837 claim){

		Hibernate.initialize(claim.getClaimHistory837s());

	}
}
