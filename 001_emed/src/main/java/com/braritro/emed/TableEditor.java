package com.braritro.emed;

import com.braritro.emed.data.AlertBean;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.swing.MainFrame;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Checks for new appointments and unbilled visits and lists them in the Alerts table of the main window:
 * every AppSettings.alertCheckMinutes once started, and at once when opened (Refresh).
 */
public class TableEditor extends TimerTask {

	private MainFrame mainFrame;

	public TableEditor(MainFrame mainFrame, JTable alertTable) {
		this.mainFrame = mainFrame;
	}

	public void start() {
		long period = AppSettings.alertCheckMinutes * 60 * 1000L;
		if (period > 0) {
			new Timer("Alerts", true).schedule(this, period, period);
		}
	}

	public void open() {
		new Thread(this, "Alerts").start();
	}

	@Override
	public void run() {
		final JDialog dialog = mainFrame.getClinicalDialog();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dialog.setLocationRelativeTo(mainFrame);
				dialog.setVisible(true);
			}
		});
		final List<AlertBean> alerts = new ArrayList<AlertBean>();
		try {
			for (SessionScheduleBean schedule : new SessionScheduleDao().findNewFromNow()) {
				addAlert(alerts, new Date(schedule.getStartTime()), "New Appointment: ",
						schedule.getCustomerBean(), "Confirm");
			}
			for (SessionBillingBean billing : new BillingManager().findNotBilled()) {
				ClinicalNotesBean notes = billing.getClinicalNotesBean();
				if (notes == null)
					continue; // a fee, not a visit
				addAlert(alerts, notes.getSessionDate(), "UnBilled Visit: ", notes.getCustomerBean(), "Bill");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				mainFrame.setAlerts(alerts);
				dialog.setVisible(false);
			}
		});
	}

	private void addAlert(List<AlertBean> alerts, Date date, String what, CustomerBean customer, String action) {
		AlertBean alert = new AlertBean();
		alert.setEventDate(date);
		alert.setDescription(what + customer.getFirstName() + " " + customer.getLastName());
		alert.setAction(action);
		alerts.add(alert);
	}
}
