/*
 * A Swing list and combo-box model for CPT categories that plays two roles: a node wrapping one
 * category bean, and a container whose nodes are served by index through getElementAt and getSize.
 * Nodes show as "id: description" and compare by category id.
 */
package com.braritro.emed;

import com.braritro.emed.data.CptCategoryBean;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.MutableComboBoxModel;

public class CptCategoryListModel extends AbstractListModel implements
		ListModel, MutableComboBoxModel {
	private Object selectedItem;
	private CptCategoryBean category;
	/**
	 * Starts empty, so a model built around a single category reports size 0.
	 */
	private List<CptCategoryListModel> categories = new ArrayList<CptCategoryListModel>();

	public CptCategoryListModel(CptCategoryBean category) {
		this.setCategory(category);
	}

	public CptCategoryListModel(List<CptCategoryListModel> categories) {
		this.setCategories(categories);
	}

	@Override
	public void insertElementAt(Object anObject, int index) {

	}

	@Override
	public void addElement(Object anObject) {

	}

	@Override
	public void removeElement(Object anObject) {

	}

	@Override
	public Object getElementAt(int index) {
		// Returns the nested model itself, so a view displays it through its toString.
		return categories.get(index);
	}

	@Override
	public int getSize() {
		return categories.size();
	}

	@Override
	public void removeElementAt(int index) {

	}

	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}

	@Override
	public void setSelectedItem(Object anItem) {

		// Only records the item; no listeners are notified.
		this.selectedItem = anItem;
	}

	public CptCategoryBean getCategory() {
		return category;
	}

	public void setCategory(CptCategoryBean category) {
		this.category = category;
	}

	public void setCategories(List<CptCategoryListModel> categories) {
		// Keeps the given list reference, so later changes to that list show through this model.
		this.categories = categories;
	}

	@Override
	public String toString() {
		// For example, id "10" and description "Surgery" give "10: Surgery".
		return category.getCategoryId() + ": " + category.getDescription();
	}

	@Override
	public boolean equals(Object anObject) {
		CptCategoryListModel group = (CptCategoryListModel) anObject;
		boolean isEqual = false;
		// Equal only when this model wraps a category and both category ids match by equals, so
		// container models are never equal.
		if (category != null
				&& category.getCategoryId().equals(group.getCategory().getCategoryId())) {
			isEqual = true;
		}

		return isEqual;
	}
}
