package com.braritro.emed.data;

import java.util.Collection;

public class GroupBean {

	private long id;
	private String groupName;
	private Collection<CustomerGroup> customerGroups;
	private Collection sessionScheduleBeans;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public Collection<CustomerGroup> getCustomerGroups() {
		return customerGroups;
	}
	public void setCustomerGroups(Collection<CustomerGroup> customerGroups) {
		this.customerGroups = customerGroups;
	}
	public Collection getSessionScheduleBeans() {
		return sessionScheduleBeans;
	}
	public void setSessionScheduleBeans(Collection sessionScheduleBeans) {
		this.sessionScheduleBeans = sessionScheduleBeans;
	}
}
