/*
 * Holds the fields of one medication entry, with a reference to the ClinicalNotesBean it belongs
 * to. Each method only reads or writes its own field, so no value is checked or derived.
 */
package com.braritro.emed.data;

import java.util.Date;

public class MedicationBean {

	private String medication;
	private int refills;
	/**
	 * A Boolean wrapper, so it stays null until set, and unset reads differently from false.
	 * Unboxing that null in a condition throws NullPointerException.
	 */
	private Boolean donotSubstitute;
	private int quantity;
	private Date voidDate;
	private String description;
	private String dosage;
	/**
	 * Stays 0 until setId is called, since nothing here assigns it.
	 */
	private long id;
	/**
	 * Only this side of the link is held; setting it does not change the ClinicalNotesBean.
	 */
	private ClinicalNotesBean clinicalNotesBean;

	public String getMedication() {
		return medication;
	}

	public void setMedication(String medication) {
		this.medication = medication;
	}

	public int getRefills() {
		return refills;
	}

	public void setRefills(int refills) {
		this.refills = refills;
	}

	public Boolean getDonotSubstitute() {
		return donotSubstitute;
	}

	public void setDonotSubstitute(Boolean donotSubstitute) {
		this.donotSubstitute = donotSubstitute;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public Date getVoidDate() {
		return voidDate;
	}

	public void setVoidDate(Date voidDate) {
		this.voidDate = voidDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDosage() {
		return dosage;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public ClinicalNotesBean getClinicalNotesBean() {
		return clinicalNotesBean;
	}

	public void setClinicalNotesBean(ClinicalNotesBean clinicalNotesBean) {
		this.clinicalNotesBean = clinicalNotesBean;
	}
}
