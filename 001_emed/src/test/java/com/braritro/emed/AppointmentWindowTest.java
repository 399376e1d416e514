package com.braritro.emed;

import static com.braritro.emed.CalendarViewsTest.at;
import static com.braritro.emed.CalendarViewsTest.labels;
import static com.braritro.emed.CalendarViewsTest.provider;
import static com.braritro.emed.CalendarViewsTest.store;
import static org.junit.Assert.assertEquals;

import bizcal.util.DateInterval;

import com.braritro.emed.calendar.swing.SessionEvent;
import com.braritro.emed.calendar.swing.SessionFrame;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.model.ProviderComboModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.freixas.jcalendar.JCalendar;
import org.junit.Test;

/** An appointment made on an empty slot of the scheduler is stored and shown. */
public class AppointmentWindowTest {

	@Test
	public void newAppointmentIsStoredAndShown() throws Exception {
		TestDatabase.open();
		ProviderBean ann = store(provider("Ann"));
		CustomerBean pat = new CustomerBean();
		pat.setFirstName("Pat");
		pat.setLastName("Lee");
		pat.setTel("555");
		store(pat);
		AppointmentWindow window = new AppointmentWindow(new ProviderComboModel(ann), null);
		window.showWeekView();
		Date start = at(DateUtil.startOfWeek(new Date()), 2, 10);
		window.createSessionAt(ann.getId(), new DateInterval(start, start));

		SessionFrame frame = null;
		for (Window w : Window.getWindows())
			if (w instanceof SessionFrame && w.isShowing())
				frame = (SessionFrame) w;
		field(frame, "First Name").setText("Pat");
		field(frame, "Last Name").setText("Lee");
		field(frame, "Phone").setText("555");
		((AbstractButton) find(frame, "Schedule", AbstractButton.class)).doClick();

		List<SessionScheduleBean> stored = new SessionScheduleDao().findByProviderBetween(start, start, ann);
		assertEquals(1, stored.size());
		assertEquals(pat.getId(), stored.get(0).getCustomerBean().getId());
		assertEquals(1, labels(window.getFrame().getContentPane(), "10:00 AM Pat Lee").size());

		// Day view: the day clicked in the month calendar alone, with its appointment
		((AbstractButton) find(window.getFrame(), "Day View", AbstractButton.class)).doClick();
		((AbstractButton) find(window.getFrame(), "Show Dates", AbstractButton.class)).doClick();
		JCalendar picker = BillingTestData.field(window, "calendarPicker");
		picker.setDate(DateUtil.addDays(start, start.getDate() == 1 ? 1 : -1));
		((AbstractButton) find(picker, String.valueOf(start.getDate()), AbstractButton.class)).doClick();
		assertEquals(1, labels(window.getFrame().getContentPane(), "10:00 AM Pat Lee").size());
		assertEquals(0, labels(window.getFrame().getContentPane(), new SimpleDateFormat("EEE M/d").format(DateUtil.addDays(start, 1))).size());

		// the appointment opened again, made weekly, then back to no recurrence
		assertEquals("Weekly", reschedule(window, pat, start, ann, "Weekly").getFrequency());
		SessionScheduleBean single = reschedule(window, pat, start, ann, "None");
		assertEquals("None", single.getFrequency());
		assertEquals(0, single.getNbTimes().intValue());
		window.onCloseClicked();
	}

	/** Opens the stored appointment again and schedules it with the frequency. */
	private static SessionScheduleBean reschedule(AppointmentWindow window, CustomerBean pat, Date start, ProviderBean provider, String frequency) throws Exception {
		SessionScheduleBean bean = (SessionScheduleBean) new SessionScheduleDao().findByProviderBetween(start, start, provider).get(0);
		SessionFrame frame = new SessionFrame(new SessionEvent(pat, bean), window);
		frame.setVisible(true);
		((JComboBox) BillingTestData.field(frame, "frequencyCombo")).setSelectedItem(frequency);
		((AbstractButton) BillingTestData.field(frame, "numberOfTimesRadio")).setSelected(true);
		((AbstractButton) find(frame, "Schedule", AbstractButton.class)).doClick();
		return (SessionScheduleBean) new SessionScheduleDao().findByProviderBetween(start, start, provider).get(0);
	}

	/** The text field on the row of the label. */
	private static JTextField field(Container frame, String label) {
		Component l = find(frame, label, JLabel.class);
		for (Component c : l.getParent().getComponents())
			if (c instanceof JTextField && Math.abs(c.getY() + c.getHeight() / 2 - l.getY() - l.getHeight() / 2) < 6)
				return (JTextField) c;
		throw new AssertionError("no field for " + label);
	}

	private static Component find(Container container, String text, Class<?> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && c.isShowing()
					&& text.equals(c instanceof JLabel ? ((JLabel) c).getText() : ((AbstractButton) c).getText()))
				return c;
			if (c instanceof Container && find((Container) c, text, type) != null)
				return find((Container) c, text, type);
		}
		return null;
	}
}
