/*
 * Wraps providers for a Swing combo box: each entry carries a ProviderBean and a display name, and
 * a list-form instance acts as the mutable combo box model over such entries. The list constructor
 * keeps the caller's list and selects its first element. The add, insert and remove methods change
 * that list and fire the matching interval events. Entries compare by provider reference or id,
 * and removeElement finds entries that way.
 */
package com.braritro.emed.model;

import com.braritro.emed.data.ProviderBean;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

public class ProviderComboModel extends AbstractListModel implements MutableComboBoxModel {
	private List<ProviderComboModel> items = new ArrayList<ProviderComboModel>();
	/**
	 * Held as Object because setSelectedItem stores whatever the combo box passes, such as typed
	 * text, without a cast.
	 */
	private Object selectedItem;
	private ProviderBean provider;
	private String displayName;

	public ProviderComboModel(ProviderBean provider) {
		this.setProvider(provider);
		if(provider!=null){
			// The display name is first name, two spaces, then last name, so Ann and Lee give "Ann
			// Lee"; a null provider leaves it null and toString returns null.
			this.setDisplayName(this.getProvider().getFirstName() + "  "+this.getProvider().getLastName());
		}
		
	}
	
	public ProviderComboModel(List<ProviderComboModel> items) {
		this.setItems(items);
		// Goes through setSelectedItem, so a contents-changed event fires before any listener can
		// be attached; an empty list throws on get(0).
		this.setSelectedItem(items.get(0));		
	}

	@Override
	public int getSize() {
		return this.getItems().size();
	}

	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}

	@Override
	public void insertElementAt(Object anObject, int index) {
		this.items.add(index, (ProviderComboModel) anObject);
		fireIntervalAdded(this, index, index);
	}

	@Override
	public void setSelectedItem(Object anItem) {
		this.selectedItem = anItem;
		fireContentsChanged(this, -1, -1);
	}

	@Override
	public void removeElement(Object anObject) {
		int index = this.items.indexOf(anObject);
		if (index != -1)
			removeElementAt(index);
	}

	@Override
	public Object getElementAt(int index) {
		return this.getItems().get(index);
	}

	@Override
	public void removeElementAt(int index) {
		this.items.remove(index);
		fireIntervalRemoved(this, index, index);
	}

	@Override
	public void addElement(Object anObject) {
		this.items.add((ProviderComboModel) anObject);
		fireIntervalAdded(this, items.size() - 1, items.size() - 1);
	}

	@Override
	public String toString() {
		return this.getDisplayName();
	}

	public List<ProviderComboModel> getItems() {
		return items;
	}

	public void setItems(List<ProviderComboModel> items) {
		this.items = items;
	}

	public ProviderBean getProvider() {
		return provider;
	}

	public void setProvider(ProviderBean provider) {
		this.provider = provider;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	
	@Override
	public boolean equals(Object anObject) {
		if (!(anObject instanceof ProviderComboModel))
			return false;
		ProviderComboModel obj = (ProviderComboModel) anObject;
		boolean isEqual = false;
		
		// The same provider reference, including both being null, counts as equal before any id
		// check.
		if(this.provider == obj.getProvider()){
			return true;
		}
		
		
		if(this.provider!=null && obj.getProvider()!=null){
			// Otherwise both providers and both ids must be non-null; ids are compared by long
			// value, so two distinct Long objects holding 5 match.
			if(this.provider.getId()!=null && obj.getProvider().getId()!=null){
				if(this.provider.getId().longValue() == obj.getProvider().getId().longValue()){
					isEqual = true;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return isEqual;
	}
	
	@Override
	public int hashCode() {
		// Uses the id's int value, so entries that are equal by id share a hash code.
		return this.provider.getId().intValue();
	}
}
