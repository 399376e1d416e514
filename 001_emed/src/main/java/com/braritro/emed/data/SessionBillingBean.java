/*
 * Represents one billing record that links a session schedule and clinical notes with raw, untyped
 * collections of status, adjustment, claim and payment beans. Instances sort by billDate through
 * compareTo. They are equal and hashed by id alone, so two beans with the same id count as one in
 * a HashSet whatever their other fields hold.
 */
package com.braritro.emed.data;

import java.util.Collection;
import java.util.Date;

public class SessionBillingBean implements Comparable {

	private double sessionCost;
	private double copayReceived;
	private long id;
	private String lastStatus;
	private Date billDate;
	private int customerId;
	private String billType;

	private Collection sessionStatusBeans;
	private SessionScheduleBean sessionScheduleBean;
	private ClinicalNotesBean clinicalNotesBean;
	private Collection cPTAdjustmentBeans;
	private Collection claim837s;
	private Collection paymentHistorys;

	public double getSessionCost() {
		return sessionCost;
	}

	public void setSessionCost(double sessionCost) {
		this.sessionCost = sessionCost;
	}

	public double getCopayReceived() {
		return copayReceived;
	}

	public void setCopayReceived(double copayReceived) {
		this.copayReceived = copayReceived;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getLastStatus() {
		return lastStatus;
	}

	public void setLastStatus(String lastStatus) {
		this.lastStatus = lastStatus;
	}

	public Date getBillDate() {
		return billDate;
	}

	public void setBillDate(Date billDate) {
		this.billDate = billDate;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		// A null type is stored as "Session" instead. The field itself starts null, though, so
		// getBillType returns null until this setter runs.
		if (billType != null) {
			this.billType = billType;
		} else {
			this.billType = "Session";
		}
	}

	public Collection getSessionStatusBeans() {
		return sessionStatusBeans;
	}

	public void setSessionStatusBeans(Collection sessionStatusBeans) {
		this.sessionStatusBeans = sessionStatusBeans;
	}

	public SessionScheduleBean getSessionScheduleBean() {
		return sessionScheduleBean;
	}

	public void setSessionScheduleBean(SessionScheduleBean sessionScheduleBean) {
		this.sessionScheduleBean = sessionScheduleBean;
	}

	public ClinicalNotesBean getClinicalNotesBean() {
		return clinicalNotesBean;
	}

	public void setClinicalNotesBean(ClinicalNotesBean clinicalNotesBean) {
		this.clinicalNotesBean = clinicalNotesBean;
	}

	public Collection getCPTAdjustmentBeans() {
		return cPTAdjustmentBeans;
	}

	public void setCPTAdjustmentBeans(Collection cPTAdjustmentBeans) {
		this.cPTAdjustmentBeans = cPTAdjustmentBeans;
	}

	public int compareTo(Object obj) {

		// Orders ascending by billDate. The argument must be a SessionBillingBean, and a null
		// billDate on either bean throws NullPointerException.
		return billDate.compareTo(((SessionBillingBean) obj).getBillDate());
	}

	public Collection getClaim837() {
		return claim837s;
	}

	public void setClaim837(Collection claim837s) {
		this.claim837s = claim837s;
	}

	public Collection getPaymentHistory() {
		return paymentHistorys;
	}

	public void setPaymentHistory(Collection paymentHistorys) {
		this.paymentHistorys = paymentHistorys;
	}

	public boolean equals(Object o) {
		// Compares ids only. Because of the cast, an argument that is not a SessionBillingBean
		// throws ClassCastException, and null throws NullPointerException, rather than returning
		// false.
		return ((SessionBillingBean) o).getId() == id;
	}

	public int hashCode() {
		// Keeps only the low 32 bits of id, so ids 1 and 4294967297 hash alike. This is permitted
		// because equals still tells them apart.
		return (int) id;
	}
}
