package com.braritro.emed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bizcal.util.DateInterval;

import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.model.ProviderComboModel;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

/** The views show the appointments stored in the database, on their days and providers. */
public class CalendarViewsTest {

	@BeforeClass
	public static void database() {
		TestDatabase.open();
	}

	@Test
	public void viewsListStoredAppointmentsOnTheirDaysAndProviders() throws Exception {
		ProviderBean ann = store(provider("Ann")), bob = store(provider("Bob"));
		CustomerBean pat = new CustomerBean();
		pat.setFirstName("Pat");
		pat.setLastName("Lee");
		store(pat);
		// Month 0 is January, so this is the week holding 16 January 2030.
		Date week = DateUtil.startOfWeek(new GregorianCalendar(2030, 0, 16).getTime());
		appointment(pat, ann, at(week, 1, 9));
		appointment(pat, bob, at(week, 3, 10));
		// Five days before the week start, still in January 2030, so the month view below covers
		// all three.
		SessionScheduleBean lastWeek = appointment(pat, ann, at(week, -5, 11));

		// "All Providers": the window's store for Ann, then every other provider
		LocalCalendar calendar = new LocalCalendar(new ProviderComboModel(ann));
		SessionLoader loader = new SessionLoader();
		// One week from its start, so the appointment five days earlier is not loaded.
		loader.setInterval(new DateInterval(week, Calendar.WEEK_OF_YEAR, 1));
		loader.load(calendar, ann);
		calendar.refresh();

		// The static hour height is set before the view is built.
		DayView.hourSize = 40;
		ViewConfig config = new ViewConfig();
		config.setDayStart(7);
		config.setDayEnd(19);
		DayView dayView = new DayView(config);
		dayView.setSessionLoader(loader);
		dayView.refresh();
		// Both appointments of this week show, whichever provider has them.
		assertEquals(2, labels(dayView.getComponent(), "Pat Lee").size());

		GroupView groupView = new GroupView(new ViewContext(), loader);
		groupView.refresh();
		Container cells = (Container) ((Container) ((JScrollPane) groupView.getComponent()).getViewport().getView()).getComponent(0);
		assertEquals("9:00 Pat Lee", ((JLabel) cell(cells, loader, ann, 1).getComponent(0)).getText());
		assertEquals("10:00 Pat Lee", ((JLabel) cell(cells, loader, bob, 3).getComponent(0)).getText());
		assertEquals(0, cell(cells, loader, ann, 3).getComponentCount());

		// another week is read from the database
		loader.setInterval(new DateInterval(DateUtil.addDays(week, -7), Calendar.WEEK_OF_YEAR, 1));
		dayView.refresh();
		// Loading the earlier week reads only the 11:00 appointment.
		assertEquals(1, labels(dayView.getComponent(), "11:00 AM Pat Lee").size());

		// the month grid holds all three; a deleted one is gone after a reload
		new SessionScheduleDao().delete(lastWeek);
		WeekView monthView = new WeekView(new ViewContext());
		monthView.setSessionLoader(loader);
		loader.setInterval(new DateInterval(DateUtil.startOfMonth(week), Calendar.MONTH, 1));
		monthView.refresh();
		assertEquals(2, labels(monthView.getComponent(), "Pat Lee").size());
	}

	private static Container cell(Container cells, SessionLoader loader, ProviderBean provider, int day) throws Exception {
		List rows = loader.getRows();
		for (int row = 0; row < rows.size(); row++)
			if (provider.getId().equals(((ProcedureEntry) rows.get(row)).getId()))
				return (Container) cells.getComponent(row * 7 + day);
		throw new AssertionError("no row for " + provider.getFirstName());
	}

	public static List<String> labels(Container container, String part) {
		List<String> found = new ArrayList<String>();
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel && ((JLabel) c).getText() != null && ((JLabel) c).getText().contains(part))
				found.add(((JLabel) c).getText());
			if (c instanceof Container)
				found.addAll(labels((Container) c, part));
		}
		return found;
	}

	public static ProviderBean provider(String firstName) {
		ProviderBean provider = new ProviderBean();
		provider.setFirstName(firstName);
		provider.setLastName("Smith");
		return provider;
	}

	public static <T> T store(T bean) {
		Session session = HibernateUtil.currentSession();
		session.beginTransaction();
		session.save(bean);
		session.getTransaction().commit();
		// The session is closed after each store; the bean keeps its generated id.
		session.close();
		return bean;
	}

	public static Date at(Date day, int days, int hour) {
		// Adds hours as fixed milliseconds, so on a daylight-saving change day the wall-clock hour
		// differs.
		return new Date(DateUtil.addDays(day, days).getTime() + hour * 3600000L);
	}

	public static SessionScheduleBean appointment(CustomerBean customer, ProviderBean provider, Date start) {
		SessionScheduleBean schedule = new SessionScheduleBean();
		schedule.setCustomerBean(customer);
		schedule.setProviderBean(provider);
		schedule.setStartTime(start.getTime());
		// Each appointment lasts one hour.
		schedule.setEndTime(start.getTime() + 3600000L);
		schedule.setStatus("NEW");
		new SessionScheduleDao().save(schedule);
		return schedule;
	}
}
