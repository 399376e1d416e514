/*
 * Records one status entry or payment against a SessionBillingBean, with its date, memo, amount,
 * payment flags and CPT code. Equality and hashing rest on the int id. A bean whose id is 0 equals
 * only itself.
 */
package com.braritro.emed.data;

import java.util.Date;

public class SessionStatusBean {

	private String status;
	private Date date;
	private String memo;
	/**
	 * Nullable Double; unboxing it for arithmetic before it is set throws NullPointerException.
	 */
	private Double amountReceived;
	/**
	 * The three payment flags are independent Booleans. Nothing stops more than one from being
	 * TRUE, or all of them from staying null.
	 */
	private Boolean checkp;
	private Boolean cc;
	private Boolean cash;
	private Date paymentDate;
	private String paymentType;
	private String checkNum;
	private String cptCode;
	private int id;
	private SessionBillingBean sessionBillingBean;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Double getAmountReceived() {
		return amountReceived;
	}

	public void setAmountReceived(Double amountReceived) {
		this.amountReceived = amountReceived;
	}

	public Boolean getCheckp() {
		return checkp;
	}

	public void setCheckp(Boolean checkp) {
		this.checkp = checkp;
	}

	public Boolean getCc() {
		return cc;
	}

	public void setCc(Boolean cc) {
		this.cc = cc;
	}

	public Boolean getCash() {
		return cash;
	}

	public void setCash(Boolean cash) {
		this.cash = cash;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getCheckNum() {
		return checkNum;
	}

	public void setCheckNum(String checkNum) {
		this.checkNum = checkNum;
	}

	public String getCptCode() {
		return cptCode;
	}

	public void setCptCode(String cptCode) {
		this.cptCode = cptCode;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public SessionBillingBean getSessionBillingBean() {
		return sessionBillingBean;
	}

	public void setSessionBillingBean(SessionBillingBean sessionBillingBean) {
		this.sessionBillingBean = sessionBillingBean;
	}

	public boolean equals(Object o) {
		// If id is 0, the && stops before the cast and the result is false, so two unsaved beans
		// are equal only when they are the same object. When id is nonzero, a
		// non-SessionStatusBean argument throws ClassCastException.
		return o == this || id != 0 && ((SessionStatusBean) o).getId() == id;
	}

	public int hashCode() {
		// Every bean with id 0 hashes to 0, which stays consistent with equals.
		return id;
	}
}
