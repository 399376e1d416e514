package com.braritro.emed;

import com.braritro.emed.data.SessionScheduleBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Built with one SessionScheduleBean it is a list item; built with a list of items
 * it is the ListModel that shows them.
 */
public class AppointmentListModel extends AbstractListModel {
	private List<AppointmentListModel> items = new ArrayList<AppointmentListModel>();
	private SessionScheduleBean selectedSchedule;

	public AppointmentListModel(SessionScheduleBean schedule) {
		this.selectedSchedule = schedule;
	}

	public AppointmentListModel(List<AppointmentListModel> items) {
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

	public SessionScheduleBean getSelectedSchedule() {
		return selectedSchedule;
	}

	@Override
	public String toString() {
		return new SimpleDateFormat("h:mm a").format(new Date(selectedSchedule.getStartTime())) + "  "
				+ selectedSchedule.getProviderBean().getFirstName() + " "
				+ selectedSchedule.getProviderBean().getLastName();
	}
}
