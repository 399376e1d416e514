/*
 * Classifies a provider as psychiatry, physician or general from the CPT category ids in its
 * collection, and finds the provider behind a clinical note by NPI lookup. The last classification
 * is held in two flags, which isPsychiatric and isPhysician read after running determineSpecialty
 * again.
 */
package com.braritro.emed;

import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.ProviderBean;

import java.util.Collection;

public class ProviderSpecialty  {

	private boolean psychiatric;
	private boolean physician;

	/**
	 * Probes the collection with a bean carrying only a category id, so matching depends on
	 * CptCategoryBean equality; the checks run in order, so a provider with both Mental Health and
	 * PHYSICIAN gets psychiatry.
	 */
	public String determineSpecialty(ProviderBean providerBean) {
		String theSpecialty = "general";
		// Flags are reset on each call so a previous provider's result cannot leak through.
		psychiatric = false;
		physician = false;
		Collection categoryCollection = providerBean.getCptCategoryBean();
		CptCategoryBean cptCategoryBean = new CptCategoryBean();
		cptCategoryBean.setCategoryId("Mental Health");
		if (categoryCollection.contains(cptCategoryBean)) {
			theSpecialty = "psychiatry";
			psychiatric = true;
			return theSpecialty;
		}
		cptCategoryBean.setCategoryId("PSYCHIATRY");
		if (categoryCollection.contains(cptCategoryBean)) {
			theSpecialty = "psychiatry";
			psychiatric = true;
			return theSpecialty;
		}
		cptCategoryBean.setCategoryId("General Physician");
		if (categoryCollection.contains(cptCategoryBean)) {
			theSpecialty = "physician";
			physician = true;
			return theSpecialty;
		}
		cptCategoryBean.setCategoryId("PHYSICIAN");
		if (categoryCollection.contains(cptCategoryBean)) {
			theSpecialty = "physician";
			physician = true;
			return theSpecialty;
		}
		return theSpecialty;
	}

	public boolean isPsychiatric(ProviderBean providerBean) {
		determineSpecialty(providerBean);
		return psychiatric;
	}
	
	public boolean isPhysician(ProviderBean providerBean) {
		determineSpecialty(providerBean);
		return physician;
	}

	/**
	 * Returns the first provider found by NPI, taking procedures in collection order; null when
	 * the notes are null, have no procedures, or no NPI matches.
	 */
	public static ProviderBean findNotesProvider(ClinicalNotesBean clinicalNotesBean) {
	ProviderBean providerBean = null;
		if(clinicalNotesBean==null) {
		    return null;
		}
		Collection<ClinicalProcedureBean> procedures = clinicalNotesBean.getClinicalProcedureBeans();
		for (ClinicalProcedureBean procedure : procedures) {
			ProviderDao providerDao = new ProviderDao();
			providerBean = providerDao.findProviderByNpi(procedure.getNpi());
			if(providerBean!=null){
				return providerBean;
			}
		}
		return providerBean;
	}


}
