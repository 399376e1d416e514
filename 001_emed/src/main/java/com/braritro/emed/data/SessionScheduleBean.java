package com.braritro.emed.data;

import java.util.Collection;
import java.util.Date;

/**
 * <p>
 * Session Schedule Bean That contains all data related to the schedule
 */
public class SessionScheduleBean {

	private long startTime;
	private long endTime;
	private String status;
	private String frequency;
	private Date untilDate;
	private Integer nbTimes;
	private Long recurrentId;
	private long id;

	private CustomerBean customerBean;
	private ProviderBean providerBean;
	private Collection clinicalNotesBeans;
	private Collection sessionBillingBeans;
	private GroupBean groupBean;

	/**
	 * Get the Sessions beginning
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * Set the SessionsBeginning
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Get the sessions ending time
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * Set the sessions ending time
	 */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Get the sessions' status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Set the sessions' status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Get the sessions frequency
	 */
	public String getFrequency() {
		return frequency;
	}

	/**
	 * Set the sessions frequency
	 */
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	/**
	 * Get the until day for the session
	 */
	public Date getUntilDate() {
		return untilDate;
	}

	/**
	 * Set the until date
	 */
	public void setUntilDate(Date untilDate) {
		this.untilDate = untilDate;
	}

	/**
	 * Get the number of times a session recurs
	 */
	public Integer getNbTimes() {
		return nbTimes;
	}

	/**
	 * Set the number of times that a session will recur
	 */
	public void setNbTimes(Integer nbTimes) {
		this.nbTimes = nbTimes;
	}

	/**
	 * Get the recurrent ID
	 */
	public Long getRecurrentId() {
		return recurrentId;
	}

	/**
	 * Set Recurrent ID
	 */
	public void setRecurrentId(Long recurrentId) {
		this.recurrentId = recurrentId;
	}

	/**
	 * Get the objects ID Number
	 */
	public long getId() {
		return id;
	}

	/**
	 * Set Objects ID Number
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Get the Customer Bean
	 */
	public CustomerBean getCustomerBean() {
		return customerBean;
	}

	/**
	 * Set the Customer bean
	 */
	public void setCustomerBean(CustomerBean customerBean) {
		this.customerBean = customerBean;
	}

	/**
	 * Get the Provider Bean
	 */
	public ProviderBean getProviderBean() {
		return providerBean;
	}

	/**
	 * Set the provider Bean
	 */
	public void setProviderBean(ProviderBean providerBean) {
		this.providerBean = providerBean;
	}

	/**
	 * Get the clinical notes beans
	 */
	public Collection getClinicalNotesBeans() {
		return clinicalNotesBeans;
	}

	/**
	 * Set the clinical notes beans
	 */
	public void setClinicalNotesBeans(Collection clinicalNotesBeans) {
		this.clinicalNotesBeans = clinicalNotesBeans;
	}

	/**
	 * Get the session billing beans
	 */
	public Collection getSessionBillingBeans() {
		return sessionBillingBeans;
	}

	/**
	 * Set the Session billing beans
	 */
	public void setSessionBillingBeans(Collection sessionBillingBeans) {
		this.sessionBillingBeans = sessionBillingBeans;
	}

	/**
	 * Get the group bean
	 */
	public GroupBean getGroupBean() {
		return groupBean;
	}

	/**
	 * Set the group bean
	 */

	public void setGroupBean(GroupBean groupBean) {
		this.groupBean = groupBean;
	}

	public SessionScheduleBean() {

	}

	public SessionScheduleBean(SessionScheduleBean bean) {

		this.startTime = bean.getStartTime();
		this.endTime = bean.getEndTime();
		this.status = bean.getStatus();
		this.frequency = bean.getFrequency();
		this.groupBean = bean.getGroupBean();
		this.nbTimes = bean.getNbTimes();
		this.customerBean = bean.getCustomerBean();
		this.providerBean = bean.getProviderBean();
		this.recurrentId = bean.getRecurrentId();
		this.untilDate = bean.getUntilDate();
	}
}
