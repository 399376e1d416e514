package com.braritro.emed.calendar.swing;

import static com.braritro.emed.CalendarViewsTest.at;
import static com.braritro.emed.CalendarViewsTest.provider;
import static com.braritro.emed.CalendarViewsTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.braritro.emed.AppSettings;
import com.braritro.emed.SessionScheduleDao;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.data.SessionStatusBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStart;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

/** Saving, billing a no-show and deleting appointments, as SessionFrame does through SessionEvent. */
public class SessionEventTest {

	/**
	 * One patient is stored once and shared by every test. Each test uses its own provider to keep
	 * the stored schedules apart.
	 */
	private static CustomerBean pat = new CustomerBean();

	@BeforeClass
	public static void database() {
		TestDatabase.open();
		pat.setFirstName("Pat");
		pat.setLastName("Ray");
		store(pat);
	}

	@Test
	public void chargeNoShowStoresTheStatusAndABill() {
		ProviderBean ann = store(provider("Ann"));
		// Month 2 is the third month, because Calendar months count from zero.
		SessionEvent event = event(new GregorianCalendar(2031, 2, 3, 9, 0).getTime());
		event.setStatus2("NO_SHOW");
		event.saveWithNoShow(pat, ann, true);

		Session session = HibernateUtil.currentSession();
		SessionBillingBean bill = (SessionBillingBean) session
				.createQuery("from SessionBillingBean where sessionScheduleBean.id = " + event.getSchedule().getId()).uniqueResult();
		session.close();
		// The no-show is spelled three ways: NO_SHOW on the schedule, "No Show" as the bill's last
		// status, and "NO SHOW" on the status row.
		assertEquals("NO_SHOW", bill.getSessionScheduleBean().getStatus());
		assertEquals("No Show", bill.getLastStatus());
		assertEquals(pat.getId(), bill.getCustomerId());
		assertEquals(AppSettings.noShowCharge, bill.getSessionCost(), 0.001);
		assertEquals(1, bill.getSessionStatusBeans().size());
		assertEquals("NO SHOW", ((SessionStatusBean) bill.getSessionStatusBeans().iterator().next()).getStatus());
	}

	@Test
	public void deleteOneOrTheRestOfASeries() {
		ProviderBean bob = store(provider("Bob"));
		Date monday = new GregorianCalendar(2031, 3, 7).getTime();
		SessionEvent single = event(at(monday, 7, 14));
		single.save(pat, bob);
		SessionEvent series = event(at(monday, 0, 9));
		series.setFrequency2("Weekly");
		series.setNbTimes2(3);
		series.save(pat, bob);
		// not a series: SessionFrame deletes it without asking "single or series"
		assertNull(single.getSchedule().getRecurrentId());
		// The three-time weekly series plus the single appointment make four stored rows.
		List<SessionScheduleBean> stored = stored(bob, monday);
		assertEquals(4, stored.size());

		// Row 1 in start order is the series' second occurrence. Cancelling with true removes it
		// and the later ones, leaving the first occurrence and the single.
		new SessionEvent(pat, stored.get(1)).cancelSession(true);
		assertEquals(starts(at(monday, 0, 9), at(monday, 7, 14)), starts(stored(bob, monday)));

		single.deleteSchedule();
		assertEquals(starts(at(monday, 0, 9)), starts(stored(bob, monday)));
	}

	@Test
	public void repeatUntilEndsOnTheUntilDate() {
		ProviderBean cy = store(provider("Cy"));
		Date monday = new GregorianCalendar(2031, 5, 2).getTime();
		SessionEvent series = event(at(monday, 0, 9));
		series.setFrequency2("Weekly");
		series.setUntilDate2(at(monday, 10, 0));
		series.save(pat, cy);
		// The until date cuts the weekly series to two occurrences.
		assertEquals(starts(at(monday, 0, 9), at(monday, 7, 9)), starts(stored(cy, monday)));
	}

	private static SessionEvent event(Date start) {
		SessionEvent event = new SessionEvent();
		event.setDtStart(new DtStart(new DateTime(start)));
		// Each event lasts one hour, 3,600,000 ms.
		event.setDtEnd(new DtEnd(new DateTime(start.getTime() + 3600000L)));
		return event;
	}

	private static List<SessionScheduleBean> stored(ProviderBean provider, Date from) {
		List<SessionScheduleBean> list = new SessionScheduleDao().findByProviderBetween(from, at(from, 30, 0), provider);
		// Rows are sorted by start so assertions do not depend on the DAO's order.
		java.util.Collections.sort(list, (a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
		return list;
	}

	/**
	 * Takes Dates and schedule beans mixed, reducing both to epoch milliseconds so they compare as
	 * one list.
	 */
	private static List<Long> starts(Object... items) {
		List<Long> starts = new ArrayList<Long>();
		for (Object o : items)
			starts.add(o instanceof Date ? ((Date) o).getTime() : ((SessionScheduleBean) o).getStartTime());
		return starts;
	}

	private static List<Long> starts(List<SessionScheduleBean> beans) {
		// toArray gives an Object[], which is passed as the varargs array itself rather than
		// wrapped in another array.
		return starts(beans.toArray());
	}
}
