/*
 * Combo-box model for groups, built like the company model: an instance is either an item holding
 * a GroupBean, labelled by its group name, or the model holding the list of items and the current
 * selection.
 */
package com.braritro.emed.model;

import com.braritro.emed.data.GroupBean;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

public class GroupComboModel extends AbstractListModel implements MutableComboBoxModel {

	private GroupBean group=null;
	private Object selectedItem;
	private List<GroupComboModel> groups=new ArrayList<GroupComboModel>();

	public GroupComboModel(GroupBean group) {
		this.setGroup(group);
	}

	/**
	 * Model form; group stays null, and setGroups can later swap the list that getSize and
	 * getElementAt read.
	 */
	public GroupComboModel(List<GroupComboModel> groups) {
		this.setGroups(groups);
	}

	@Override
	public int getSize() {
		return this.getGroups().size();
	}

	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}

	@Override
	public void insertElementAt(Object anObject, int index) {

	}

	@Override
	public void setSelectedItem(Object anItem) {
		this.selectedItem=anItem;
	}

	@Override
	public void removeElement(Object anObject) {

	}

	@Override
	public Object getElementAt(int index) {
		return groups.get(index);
	}

	@Override
	public void removeElementAt(int index) {

	}

	@Override
	public void addElement(Object anObject) {

	}

	public GroupBean getGroup() {
		return group;
	}

	public void setGroup(GroupBean group) {
		this.group = group;
	}

	public List<GroupComboModel> getGroups() {
		return groups;
	}

	public void setGroups(List<GroupComboModel> groups) {
		this.groups = groups;
	}

	@Override
	public String toString() {
		return group.getGroupName();
	}

	@Override
	public boolean equals(Object anObject) {
		// The argument must be a GroupComboModel or null. Items match when their group ids compare
		// equal with ==, and a null argument or a null group on either side gives false.
		GroupComboModel grp=(GroupComboModel) anObject;

		boolean isEqual=false;
		if(group!=null && grp!=null && grp.getGroup()!=null && group.getId() == grp.getGroup().getId()){
			isEqual=true;
		}
		return isEqual;
	}
}
