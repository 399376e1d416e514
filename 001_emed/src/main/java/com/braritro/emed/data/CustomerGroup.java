/*
 * Links one customer to one group, with its own id.
 */
package com.braritro.emed.data;

public class CustomerGroup {
	private long id;
	private GroupBean groupBean;
	private CustomerBean customerBean;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public GroupBean getGroupBean() {
		return groupBean;
	}
	public void setGroupBean(GroupBean groupBean) {
		this.groupBean = groupBean;
	}
	public CustomerBean getCustomerBean() {
		return customerBean;
	}
	public void setCustomerBean(CustomerBean customerBean) {
		this.customerBean = customerBean;
	}
	

}
