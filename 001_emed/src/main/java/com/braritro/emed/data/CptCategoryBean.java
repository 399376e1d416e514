/*
 * Holds a CPT category: its id, a description, and untyped collections of CPT codes, diagnostic
 * codes, treatment plans and providers. Equality and hashing rest on categoryId alone, so two
 * beans with the same id match in sets and maps whatever their other fields or collections hold.
 */
package com.braritro.emed.data;

import java.util.Collection;

public class CptCategoryBean {
	
	private String description;
	private String categoryId;	
	
	/**
	 * Raw Collections; element types are not enforced and each stays null until set.
	 */
	private Collection cptCodeBeans;
	private Collection diagnosticCodeBeans;
	private Collection treatmentPlanBeans;
	private Collection providerBeans;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public Collection getCptCodeBeans() {
		return cptCodeBeans;
	}
	public void setCptCodeBeans(Collection cptCodeBeans) {
		this.cptCodeBeans = cptCodeBeans;
	}
	public Collection getDiagnosticCodeBeans() {
		return diagnosticCodeBeans;
	}
	public void setDiagnosticCodeBeans(Collection diagnosticCodeBeans) {
		this.diagnosticCodeBeans = diagnosticCodeBeans;
	}
	public Collection getTreatmentPlanBeans() {
		return treatmentPlanBeans;
	}
	public void setTreatmentPlanBeans(Collection treatmentPlanBeans) {
		this.treatmentPlanBeans = treatmentPlanBeans;
	}

	/**
	 * Equal only when this categoryId is non-null and equals the other's; with a null categoryId a
	 * bean is not equal even to itself. The argument is cast to CptCategoryBean before any
	 * comparison.
	 */
	@Override
	public boolean equals(Object cptCategoryBean) {
		boolean equals = false;
		CptCategoryBean cptBean = (CptCategoryBean)cptCategoryBean;
		if(categoryId != null && categoryId.equals(cptBean.getCategoryId()) )
			equals = true;				
		return equals;
	}
	/**
	 * Singular name, but it returns the whole provider collection.
	 */
	public Collection getProviderBean() {
		return providerBeans;
	}
	public void setProviderBean(Collection providerBeans) {
		this.providerBeans = providerBeans;
	}
	

	/**
	 * Uses categoryId's hash, so categoryId must be non-null before the bean is hashed.
	 */
	@Override
	public int hashCode() {
		return categoryId.hashCode();
	}
}
