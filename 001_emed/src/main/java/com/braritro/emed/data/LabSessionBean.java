package com.braritro.emed.data;

import java.util.Date;
import java.util.Set;

public class LabSessionBean {

	private long id;
	private Date datePerformed;
	private double price;
	private ClinicalNotesBean clinicalNotesBean;
	private Set<LabDetailsBean> labDetailsBeans;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Date getDatePerformed() {
		return datePerformed;
	}
	public void setDatePerformed(Date datePerformed) {
		this.datePerformed = datePerformed;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public ClinicalNotesBean getClinicalNotesBean() {
		return clinicalNotesBean;
	}
	public void setClinicalNotesBean(ClinicalNotesBean clinicalNotesBean) {
		this.clinicalNotesBean = clinicalNotesBean;
	}
	public Set<LabDetailsBean> getLabDetailsBeans() {
		return labDetailsBeans;
	}
	public void setLabDetailsBeans(Set<LabDetailsBean> labDetailsBeans) {
		this.labDetailsBeans = labDetailsBeans;
	}
}
