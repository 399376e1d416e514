/*
 * Combo-box model where one class plays two roles: an item wrapping one CompanyBean, and the model
 * holding a list of such items. The model form is built from a list of items. Swing reads it
 * through getSize and getElementAt, shows each item by its toString (the company name), and keeps
 * the chosen entry in selectedItem.
 */
package com.braritro.emed.model;

import com.braritro.emed.data.CompanyBean;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;
import javax.swing.event.ListDataListener;

public class CompanyComboModel extends AbstractListModel implements MutableComboBoxModel {

	private Object selectedItem;
	private CompanyBean company;
	private List<CompanyComboModel> companies = new ArrayList<CompanyComboModel>();

	/**
	 * Item form; companies keeps its empty list, so an item reports a size of 0.
	 */
	public CompanyComboModel(CompanyBean company) {
		this.company =company;
	}

	/**
	 * Model form; company stays null, so only the items in the list supply labels.
	 */
	public CompanyComboModel(List<CompanyComboModel> companies) {
		this.companies=companies;
	}

	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}

	@Override
	public int getSize() {
		return this.getCompanies().size();
	}

	@Override
	public void setSelectedItem(Object anItem) {
		this.selectedItem=anItem;
	}

	@Override
	public Object getElementAt(int index) {
		return this.getCompanies().get(index);
	}

	@Override
	public void insertElementAt(Object anObject, int index) {

	}

	@Override
	public void removeElement(Object anObject) {

	}

	@Override
	public void addElement(Object anObject) {

	}

	@Override
	public void removeElementAt(int index) {

	}

	public CompanyBean getCompany() {
		return company;
	}

	public List<CompanyComboModel> getCompanies() {
		return companies;
	}

	@Override
	public String toString() {
		return company.getCompanyName();
	}

	@Override
	public void removeListDataListener(ListDataListener l) {
		super.removeListDataListener(l);
	}

	@Override
	public void addListDataListener(ListDataListener l) {
		super.addListDataListener(l);
	}

	@Override
	public boolean equals(Object anObject) {
		// The argument must be a CompanyComboModel or null, else the cast throws; two items are
		// equal when their company names match, and a null on either side gives false.
		CompanyComboModel model = (CompanyComboModel) anObject;
		boolean isEquals=false;
		if(model!=null && model.getCompany()!=null){
			if(company!=null &&  company.getCompanyName().equals(model.getCompany().getCompanyName())){
				isEquals=true;
			}
		}
		return isEquals;
	}
}
