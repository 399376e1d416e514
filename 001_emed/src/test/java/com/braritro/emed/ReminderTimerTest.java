package com.braritro.emed;

import static org.junit.Assert.assertTrue;

import com.braritro.emed.calendar.swing.SessionEvent;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.model.ProviderComboModel;

import java.awt.Window;
import java.util.Date;

import javax.swing.JDialog;

import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Dur;
import net.fortuna.ical4j.model.PropertyList;
import net.fortuna.ical4j.model.component.VAlarm;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Uid;

import org.junit.Test;

/** An appointment of the coming days that carries an alarm shows a reminder at its trigger time. */
public class ReminderTimerTest {

	@Test
	public void remindsOfAnAppointmentWithAnAlarm() throws Exception {
		TestDatabase.open();
		ProviderBean ann = CalendarViewsTest.store(CalendarViewsTest.provider("Ann"));
		LocalCalendar calendar = new LocalCalendar(new ProviderComboModel(ann));
		SessionEvent event = new SessionEvent();
		// The alarm fires 15 minutes before the start, so about 1.5 s from now. The loop below
		// waits up to 100 × 100 ms = 10 s.
		Date start = new Date(System.currentTimeMillis() + 15 * 60000L + 1500);
		PropertyList p = event.getProperties();
		p.add(new Uid("reminder-test"));
		p.add(new DtStart(new DateTime(start)));
		p.add(new DtEnd(new DateTime(start.getTime() + 3600000L)));
		p.add(new Summary("Pat Lee"));
		// A negative duration places the trigger before the event's start.
		event.getAlarms().add(new VAlarm(new Dur("-PT15M")));
		calendar.addSession(ann.getId(), event);
		SessionLoader loader = new SessionLoader();
		loader.load(calendar, ann);

		new ReminderTimer(null, loader).scheduleReminders();

		JDialog reminder = null;
		for (int i = 0; i < 100 && reminder == null; i++) {
			Thread.sleep(100);
			// Only a showing dialog titled "Alarm" counts as the reminder.
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Alarm".equals(((JDialog) w).getTitle()))
					reminder = (JDialog) w;
		}
		assertTrue("no reminder shown", reminder != null);
		// VerifierTest's tip check treats any showing window as the tip, so a dialog left open
		// would break it.
		reminder.dispose();
	}
}
