package com.braritro.emed.swing;

import com.braritro.emed.BillingManager;
import com.braritro.emed.CommonUtil;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Billing report: bills, charges, adjustments and payments received per day,
 * week or month between two dates
 */
public class ReportBillingPanel extends JPanel {

	Date startDate, endDate;
	char period;

	/**
	 * period is 'D', 'W' or 'M'; any other value is split by days. Nothing is loaded until
	 * loadReport is called.
	 */
	public ReportBillingPanel(Date startDate, Date endDate, char period) {
		initComponents();
		this.startDate = startDate;
		this.endDate = endDate;
		this.period = period;
	}

	public void loadReport() {
		BillingManager mgr = new BillingManager();
		SimpleDateFormat df = new SimpleDateFormat("EEE MMM d");
		Vector<Vector> rows = new Vector<Vector>();
		long totalBills = 0;
		double totalCharges = 0, totalAdjustments = 0, totalReceived = 0;

		for (Date[] range : buildDateRanges()) {
			// Each query's first element is its single result row. Sums over a range with no rows
			// come back null and count as 0.
			Number bills = (Number) mgr.countBillsInRange(range[0], range[1]).get(0);
			Object[] sums = (Object[]) mgr.sumPaymentsInRange(range[0], range[1]).get(0);
			double charges = (sums[1] == null) ? 0.0 : (Double) sums[1];
			Object adj = mgr.sumAdjustmentsInRange(range[0], range[1]).get(0);
			double adjustments = (adj == null) ? 0.0 : (Double) adj;
			Object rec = mgr.sumReceivedInRange(range[0], range[1]).get(0);
			double received = (rec == null) ? 0.0 : (Double) rec;

			Vector row = new Vector();
			row.add(df.format(range[0]));
			// Day rows have one date column and other periods have two. The total row and column
			// names follow the same rule.
			if (period != 'D')
				row.add(df.format(range[1]));
			row.add(bills == null ? 0 : bills.longValue());
			row.add(CommonUtil.formatMoney(charges));
			row.add(CommonUtil.formatMoney(adjustments));
			row.add(CommonUtil.formatMoney(received));
			rows.add(row);

			totalBills += (bills == null) ? 0 : bills.longValue();
			totalCharges += charges;
			totalAdjustments += adjustments;
			totalReceived += received;
		}

		// The total row comes last, after every range.
		Vector total = new Vector();
		total.add("Total");
		if (period != 'D')
			total.add("");
		total.add(totalBills);
		total.add(CommonUtil.formatMoney(totalCharges));
		total.add(CommonUtil.formatMoney(totalAdjustments));
		total.add(CommonUtil.formatMoney(totalReceived));
		rows.add(total);

		Vector colnames = new Vector();
		colnames.add(period == 'D' ? "Date" : "From Date");
		if (period != 'D')
			colnames.add("To Date");
		colnames.add("Bills");
		colnames.add("Charges");
		colnames.add("Adjustments");
		colnames.add("Received");
		DefaultTableModel model = new DefaultTableModel();
		model.setDataVector(rows, colnames);
		table.setModel(model);
	}

	/**
	 * Splits the report dates into days, weeks or months; each range runs from
	 * the first to the last instant of its days
	 */
	List<Date[]> buildDateRanges() {
		List<Date[]> ranges = new ArrayList<Date[]>();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		int increment = Calendar.DATE;
		if (period == 'M') {
			increment = Calendar.MONTH;
			// Monthly ranges start on the 1st, so the first range can begin before startDate.
			calendar.set(Calendar.DATE, 1);
		} else if (period == 'W') {
			increment = Calendar.WEEK_OF_YEAR;
			// Moves back to Sunday (DAY_OF_WEEK 1) whatever the locale's first day is. A Wednesday
			// (4) moves back 3 days.
			calendar.add(Calendar.DAY_OF_YEAR, 1 - calendar.get(Calendar.DAY_OF_WEEK));
		}

		// The last range starts on or before endDate and may end after it.
		while (!calendar.getTime().after(endDate)) {
			Date start = calendar.getTime();
			calendar.add(increment, 1);
			// Each range ends 1 ms before the next one starts. A day runs from 00:00:00.000 to
			// 23:59:59.999.
			ranges.add(new Date[] { start, new Date(calendar.getTimeInMillis() - 1) });
		}
		return ranges;
	}

	private void initComponents() {

		tableScroll = new JScrollPane();
		table = new JTable();

		tableScroll.setBackground(new Color(255, 255, 204));
		table.setBackground(new Color(255, 255, 204));
		tableScroll.setViewportView(table);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tableScroll,
				GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tableScroll,
				GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
	}

	private JScrollPane tableScroll;
	private JTable table;
}
