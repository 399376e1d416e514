package com.braritro.emed;

import com.braritro.emed.data.CustomerBean;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Built with one CustomerBean it is a list item; built with a list of items it is
 * the ListModel that shows them.
 */
public class CustomerListItem extends AbstractListModel {
	private List<CustomerListItem> items = new ArrayList<CustomerListItem>();
	private CustomerBean customer;

	public CustomerListItem(CustomerBean customer) {
		this.customer = customer;
	}

	public CustomerListItem(List<CustomerListItem> items) {
		this.items = items;
	}

	@Override
	public int getSize() {
		return items.size();
	}

	@Override
	public Object getElementAt(int index) {
		return items.get(index);
	}

	public List<CustomerListItem> getItems() {
		return items;
	}

	public CustomerBean getCustomer() {
		return customer;
	}

	@Override
	public String toString() {
		return customer.getId() + ": " + customer.getLastName() + ", " + customer.getFirstName();
	}
}
