package com.braritro.emed.swing;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.emed.BillingTestData;

import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

/** The billing report sums bills, charges and adjustments per period between two dates. */
public class ReportBillingPanelTest {

	static final Date day = new Date(1270080000000L); // 2010-04-01

	@Test
	public void reportSumsARangeByDayAndMonth() throws Exception {
		// One bill set goes an hour into the first day and one an hour into the second. The third
		// day stays empty.
		BillingTestData.create("Report", new Date(day.getTime() + 3600000L));
		BillingTestData.create("Report", new Date(day.getTime() + 86400000L + 3600000L));

		ReportBillingPanel daily = new ReportBillingPanel(day, new Date(day.getTime() + 2 * 86400000L), 'D');
		daily.loadReport();
		TableModel model = ((JTable) field(daily, "table")).getModel();
		assertEquals(4, model.getRowCount()); // three days and the total
		assertEquals("2", model.getValueAt(0, 1).toString());
		// Each day comes to 185.00, so the total row holds 2 × 185.00 = 370.00.
		assertEquals("185.00", model.getValueAt(0, 2));
		assertEquals("10.00", model.getValueAt(1, 3));
		assertEquals("0", model.getValueAt(2, 1).toString());
		assertEquals("370.00", model.getValueAt(3, 2));

		// All three days fall in one month, giving one month row plus the total.
		ReportBillingPanel monthly = new ReportBillingPanel(day, new Date(day.getTime() + 2 * 86400000L), 'M');
		monthly.loadReport();
		model = ((JTable) field(monthly, "table")).getModel();
		assertEquals(2, model.getRowCount());
		// The month adds both days (2 + 2 = 4 and 10.00 + 10.00 = 20.00), one column to the right
		// of the daily figures.
		assertEquals("4", model.getValueAt(0, 2).toString());
		assertEquals("20.00", model.getValueAt(0, 4));
	}
}
