package com.braritro.emed.swing.batch;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.emed.BillingTestData;

import java.util.Date;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

/** The current bills of all patients: the latest first, or the unpaid ones. */
public class CurrentBillsPanelTest {

	/**
	 * This day lies after every other bill in the database, so this patient's two bills fill the
	 * first two rows.
	 */
	static final Date day = new Date(2208988800000L); // 2040-01-01, the latest bills of the test database

	@Test
	public void latestAndUnpaidBillsListThePatient() throws Exception {
		BillingTestData d = BillingTestData.create("Current", day);
		CurrentBillsPanel panel = new CurrentBillsPanel();
		TableModel model = ((JTable) field(panel, "billTable")).getModel();
		assertEquals("Current , Pat", model.getValueAt(0, 1));
		assertEquals("Current , Pat", model.getValueAt(1, 1));
		// One of the two rows is the fee, so the charge in column 8 is read from the other one.
		assertEquals("150.00", model.getValueAt(model.getValueAt(0, 2).equals("Fee") ? 1 : 0, 8));

		((JButton) field(panel, "unpaidButton")).doClick();
		model = ((JTable) field(panel, "billTable")).getModel();
		// The unpaid list holds other patients' bills too, so only the rows carrying this
		// patient's id are counted.
		int rows = 0;
		for (int i = 0; i < model.getRowCount(); i++)
			if (Integer.valueOf(d.customer.getId()).equals(model.getValueAt(i, 0)))
				rows++;
		assertEquals(2, rows);
	}
}
