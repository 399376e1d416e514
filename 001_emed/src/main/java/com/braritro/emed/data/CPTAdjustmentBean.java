/*
 * Holds the price and adjustment amount for one CPT code, with an id and a link back to its
 * SessionBillingBean. Plain accessors only: the bean does no arithmetic between price and
 * adjustment and checks no ranges.
 */
package com.braritro.emed.data;

public class CPTAdjustmentBean {
	
	private double price;
	private double adjustment;
	private String cptCode;
	private long id;
	private SessionBillingBean sessionBillingBean;
		
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getAdjustment() {
		return adjustment;
	}
	public void setAdjustment(double adjustment) {
		this.adjustment = adjustment;
	}
	public String getCptCode() {
		return cptCode;
	}
	public void setCptCode(String cptCode) {
		this.cptCode = cptCode;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public SessionBillingBean getSessionBillingBean() {
		return sessionBillingBean;
	}
	public void setSessionBillingBean(SessionBillingBean sessionBillingBean) {
		this.sessionBillingBean = sessionBillingBean;
	}	

}
