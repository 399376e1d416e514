/*
 * Combo-box model for insurance entries: an item wraps one InsuranceInfoBean and shows its
 * insurance name, while the model form holds the item list and the selection. Building the model
 * form also copies the first item's insurance into the model, so the model itself has a label.
 */
package com.braritro.emed.model;

import com.braritro.emed.data.InsuranceInfoBean;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

public class InsuranceComboModel  extends AbstractListModel implements MutableComboBoxModel {

	private Object selectedItem;
	private InsuranceInfoBean insurance;
	private List<InsuranceComboModel> insurances = new ArrayList<InsuranceComboModel>();
	

	public InsuranceComboModel(InsuranceInfoBean insurance) {
		this.setInsurance(insurance);
	}
	
	/**
	 * The list must hold at least one item, since index 0 is read; the first item starts as the
	 * selection.
	 */
	public InsuranceComboModel(List<InsuranceComboModel> insurances) {
		this.insurances=insurances;
		
		this.insurance = insurances.get(0).getInsurance();
		this.selectedItem = insurances.get(0);
		
	}

	@Override
	public Object getElementAt(int index) {
		return this.getInsurances().get(index);
	}

	@Override
	public Object getSelectedItem() {
		// Prints a marker line to standard output on each read; setSelectedItem prints the same
		// text.
		System.out.println(" GET SELECTION : ");
		return selectedItem;
	}

	@Override
	public int getSize() {
		return this.getInsurances().size();
	}

	@Override
	public void insertElementAt(Object anObject, int index) {

	}

	@Override
	public void setSelectedItem(Object anItem) {
		System.out.println(" GET SELECTION : ");
		this.selectedItem=anItem;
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

	@Override
	public String toString() {
		return getInsurance().getInsuranceName();
	}

	public List<InsuranceComboModel> getInsurances() {
		return insurances;
	}

	public void setInsurances(List<InsuranceComboModel> insurances) {
		this.insurances = insurances;
	}

	public InsuranceInfoBean getInsurance() {
		return insurance;
	}

	public void setInsurance(InsuranceInfoBean insurance) {
		this.insurance = insurance;
	}

	@Override
	public boolean equals(Object anObject) {
		// Equality delegates to InsuranceInfoBean.equals, so this insurance must be non-null and
		// the argument must be a non-null InsuranceComboModel.
		InsuranceComboModel obj=(InsuranceComboModel) anObject;
		
		
		return (this.getInsurance().equals((obj.getInsurance())))?true:false;
	}
}
