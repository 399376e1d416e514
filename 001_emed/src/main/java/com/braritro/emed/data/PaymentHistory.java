package com.braritro.emed.data;

import java.util.Collection;
import java.util.Date;

public class PaymentHistory {

	private long id;
	private CustomerBean customerBean;
	private Date paymentDate;
	private double paymentAmount;
	private String paymentType;
	private boolean isCash;
	private boolean isCheck;
	private boolean isCreditCard;
	private String checkNum;
	private String note;
	private Collection<SessionBillingBean> sessionBillingBean;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public CustomerBean getCustomerBean() {
		return customerBean;
	}
	public void setCustomerBean(CustomerBean customerBean) {
		this.customerBean = customerBean;
	}
	public Date getPaymentDate() {
		return paymentDate;
	}
	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}
	public double getPaymentAmount() {
		return paymentAmount;
	}
	public void setPaymentAmount(double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public boolean getIsCash() {
		return isCash;
	}
	public void setIsCash(boolean isCash) {
		this.isCash = isCash;
	}
	public boolean getIsCheck() {
		return isCheck;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public boolean getIsCreditCard() {
		return isCreditCard;
	}
	public void setIsCreditCard(boolean isCreditCard) {
		this.isCreditCard = isCreditCard;
	}
	public String getCheckNum() {
		return checkNum;
	}
	public void setCheckNum(String checkNum) {
		this.checkNum = checkNum;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public Collection<SessionBillingBean> getSessionBillingBean() {
		return sessionBillingBean;
	}
	public void setSessionBillingBean(Collection<SessionBillingBean> sessionBillingBean) {
		this.sessionBillingBean = sessionBillingBean;
	}
}
