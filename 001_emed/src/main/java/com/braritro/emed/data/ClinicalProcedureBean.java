/*
 * Holds one procedure line on a clinical note: a date range, CPT code and modifier, charges,
 * provider NPI, place of service, emergency flag, diagnostic, unit count and a link to its parent
 * ClinicalNotesBean. Accessors only, with no validation or calculation between charges and units.
 */
package com.braritro.emed.data;

import java.util.Date;

public class ClinicalProcedureBean {
	
	private Date startDate;
	private Date endDate;
	private String cptCode;
	/**
	 * A Double, so charges can be null, unlike units, which defaults to 0.
	 */
	private Double charges;
	private String npi;
	private String placeOfService;
	private boolean emergency;
	private String cptModifier;
	private String diagnostic;
	/**
	 * A plain int, so no units gives 0 rather than null.
	 */
	private int units;		
	
	/**
	 * A String id, unlike the long ids used by the other beans in this package.
	 */
	private String id;	
	
	private ClinicalNotesBean clinicalNotesBean;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getCptCode() {
		return cptCode;
	}

	public void setCptCode(String cptCode) {
		this.cptCode = cptCode;
	}

	public Double getCharges() {
		return charges;
	}

	public void setCharges(Double charges) {
		this.charges = charges;
	}

	public String getNpi() {
		return npi;
	}

	public void setNpi(String npi) {
		this.npi = npi;
	}

	public String getPlaceOfService() {
		return placeOfService;
	}

	public void setPlaceOfService(String placeOfService) {
		this.placeOfService = placeOfService;
	}

	/**
	 * A boolean exposed with the get prefix rather than is.
	 */
	public boolean getEmergency() {
		return emergency;
	}

	public void setEmergency(boolean emergency) {
		this.emergency = emergency;
	}

	public String getCptModifier() {
		return cptModifier;
	}

	public void setCptModifier(String cptModifier) {
		this.cptModifier = cptModifier;
	}

	public String getDiagnostic() {
		return diagnostic;
	}

	public void setDiagnostic(String diagnostic) {
		this.diagnostic = diagnostic;
	}

	public int getUnits() {
		return units;
	}

	public void setUnits(int units) {
		this.units = units;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ClinicalNotesBean getClinicalNotesBean() {
		return clinicalNotesBean;
	}

	public void setClinicalNotesBean(ClinicalNotesBean clinicalNotesBean) {
		this.clinicalNotesBean = clinicalNotesBean;
	}
	
}
