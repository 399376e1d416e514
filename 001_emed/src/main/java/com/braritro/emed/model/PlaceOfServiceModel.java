/*
 * Serves both as a single place-of-service entry, a code with a description that the combo box
 * shows, and as the mutable combo box model holding a list of such entries. The list constructor
 * stores the caller's list itself, so adds and removals made through the model change that list,
 * and each change fires the matching Swing list event. Entries are matched by code alone, and
 * removeElement finds entries that way.
 */
package com.braritro.emed.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

public class PlaceOfServiceModel extends AbstractListModel implements MutableComboBoxModel{

	/**
	 * Only the list form uses the selection; an entry built from a code and description keeps this
	 * null and an empty items list.
	 */
	private PlaceOfServiceModel selectedItem;
	private String code,description;
	private List<PlaceOfServiceModel> items = new ArrayList<PlaceOfServiceModel>();

	public PlaceOfServiceModel(String code, String description) {
		setCode(code);
		setDescription(description);
	}

	public PlaceOfServiceModel(List<PlaceOfServiceModel> items) {
		setItems(items);
		// Starts with the first entry selected, so the list must not be empty; get(0) on an empty
		// list throws IndexOutOfBoundsException.
		this.selectedItem = items.get(0);
	}

	public String getCode() {
		return code;
	}

	@Override
	public PlaceOfServiceModel getSelectedItem() {
		return selectedItem;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setItems(List<PlaceOfServiceModel> items) {
		this.items = items;
	}

	@Override
	public void insertElementAt(Object anObject, int index) {
		this.items.add(index, (PlaceOfServiceModel) anObject);
		fireIntervalAdded(this, index, index);
	}

	@Override
	public void setSelectedItem(Object anItem) {
		// a typed-in code becomes a model without description
		if(anItem instanceof String){
			this.selectedItem  = new PlaceOfServiceModel((String) anItem,null);
		} else {
			this.selectedItem = (PlaceOfServiceModel) anItem;	
		}		
		// An index of -1 at both ends is the Swing convention for saying the selection changed
		// rather than the contents.
		fireContentsChanged(this, -1, -1);
	}

	@Override
	public void removeElement(Object anObject) {
		// indexOf relies on equals, so the first entry with the same code is removed; removing an
		// entry with code "11" drops the first "11" whatever its description.
		int index = this.items.indexOf(anObject);
		if (index != -1)
			removeElementAt(index);
	}

	@Override
	public void addElement(Object anObject) {
		this.items.add((PlaceOfServiceModel) anObject);
		fireIntervalAdded(this, items.size() - 1, items.size() - 1);
	}

	@Override
	public void removeElementAt(int index) {
		this.items.remove(index);
		fireIntervalRemoved(this, index, index);
	}

	@Override
	public Object getElementAt(int index) {
		return this.items.get(index);
	}

	@Override
	public int getSize() {
		return this.items.size();
	}

	@Override
	public String toString() {
		// An entry created from typed-in text has a null description, so it renders as null.
		return description;
	}

	@Override
	public boolean equals(Object anObject) {
		PlaceOfServiceModel pl = anObject instanceof PlaceOfServiceModel ? (PlaceOfServiceModel) anObject : null;
		boolean equals = false;
		
		// Equal only when the other entry's code is non-null and equals this code, so an entry
		// whose own code is null never matches.
		if(pl!=null && pl.getCode()!=null){
			if(pl.getCode().equals(code)){
				System.out.println("Pl : "+pl.getCode());
			System.out.println("This: "+getCode());	
			equals = true;
			}
		}
		return equals;
	}
}
