package com.braritro.emed.swing;

import static com.braritro.emed.CalendarViewsTest.at;
import static com.braritro.emed.CalendarViewsTest.provider;
import static com.braritro.emed.CalendarViewsTest.store;
import static org.junit.Assert.assertEquals;

import com.braritro.emed.CalendarViewsTest;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionScheduleBean;

import java.awt.Component;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** The Calendar Report counts the appointments by status per day and per week. */
public class ReportSchedulingTest {

	@Test
	public void countsByStatus() {
		TestDatabase.open();
		ProviderBean ann = store(provider("Ann"));
		CustomerBean pat = new CustomerBean();
		store(pat);
		// Calendar months count from zero, so this is 4 May 2032.
		Date day = new GregorianCalendar(2032, 4, 4).getTime();
		appointment(pat, ann, at(day, 0, 9), "NEW");
		appointment(pat, ann, at(day, 0, 10), "NEW");
		appointment(pat, ann, at(day, 0, 11), "CONFIRMED");
		appointment(pat, ann, at(day, 1, 9), "NO_SHOW");

		ReportScheduling perDay = new ReportScheduling(day, at(day, 2, 0), 'D');
		// The total counts every appointment, whatever its status.
		assertEquals("4", total(perDay));
		// Sorted as strings, the [null, null] blank rows come after the upper-case statuses.
		assertEquals("[[CONFIRMED, 1], [NEW, 2], [NO_SHOW, 1], [null, null], [null, null]]", rows(perDay, 1).toString());
		ReportScheduling perWeek = new ReportScheduling(day, at(day, 2, 0), 'W');
		assertEquals("4", total(perWeek));
	}

	private static void appointment(CustomerBean pat, ProviderBean provider, Date start, String status) {
		SessionScheduleBean schedule = CalendarViewsTest.appointment(pat, provider, start);
		schedule.setStatus(status);
		new com.braritro.emed.SessionScheduleDao().save(schedule);
	}

	/**
	 * Returns the first child of the type placed directly on the report, or null when there is
	 * none. In that case total and rows fail with a NullPointerException.
	 */
	private static <T> T part(ReportScheduling report, Class<T> type) {
		for (Component c : report.getComponents())
			if (type.isInstance(c))
				return type.cast(c);
		return null;
	}

	private static String total(ReportScheduling report) {
		return part(report, JTextField.class).getText();
	}

	/** "[status, count]" of each table row, sorted; a blank row ends each day. */
	private static List<String> rows(ReportScheduling report, int statusColumn) {
		JTable table = (JTable) part(report, JScrollPane.class).getViewport().getView();
		List<String> rows = new ArrayList<String>();
		// Each entry of the model's data vector is one row, held as a List.
		for (Object o : ((DefaultTableModel) table.getModel()).getDataVector()) {
			List row = (List) o;
			// Columns before statusColumn are dropped, so the day does not enter the comparison.
			rows.add(row.subList(statusColumn, row.size()).toString());
		}
		Collections.sort(rows);
		return rows;
	}
}
