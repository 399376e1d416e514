/*
 * Builds an appointment count table for a date span split into consecutive day, week or month
 * ranges. The constructor stores the span and the period letter, then calls fillTable, which gets
 * the ranges from buildDateRanges and queries the schedule DAO once per range for counts by
 * status. Each status becomes one table row, and a blank row follows each range that returned
 * data. The sum of all counts goes into the read-only field under the table.
 */
package com.braritro.emed.swing;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.SessionScheduleDao;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class ReportScheduling extends JPanel {

	/**
	 * Set by the constructor before fillTable runs; buildDateRanges dereferences both, so they
	 * must not be null.
	 */
	Date startDate, endDate;
	/**
	 * The caller's period letter; it picks both the range step and whether the table has a To Date
	 * column.
	 */
	char period;

	/**
	 * initComponents must come first so that table and totalField exist, and the fields must be
	 * set before fillTable, which reads them.
	 */
	public ReportScheduling(Date startDate, Date endDate, char period) {
		initComponents();
		this.startDate = startDate;
		this.endDate = endDate;
		this.period = period;

		fillTable();
	}

	/**
	 * One report interval whose ends are inclusive days; for daily ranges, start and end are the
	 * same instant.
	 */
	public class DateRange {
		Date start;
		Date end;
	}

	private void fillTable() {
		int totalAppts = 0;
		SessionScheduleDao dao = new SessionScheduleDao();
		List dates = buildDateRanges();
		Vector<Vector> rows = new Vector();
		SimpleDateFormat df = new SimpleDateFormat("EEE MMM d");
		int index = 0;

		for (int i = 0; i < dates.size(); ++i) {
			boolean hasData = false;
			DateRange range = (DateRange) dates.get(i);
			System.out.println("Start Date: " + range.start);
			System.out.println("End date: " + range.end);
			// Each record is an Object array: index 0 holds the count, which must be a Long for
			// the total below, and index 1 holds the status shown in the Status column.
			List data = dao.countByStatus(range.start, range.end);
			for (int j = 0; j < data.size(); ++j) {
				Object[] record = (Object[]) data.get(j);
				Vector yrow = new Vector();
				// Only the first status row of a range carries its dates and later rows leave
				// those cells blank; for example, a week with three statuses yields three rows,
				// with dates on the first row only.
				if( period == 'D') {
					if (j == 0) {
						yrow.add(df.format(range.start));

					} else {
						yrow.add("");
					}
					yrow.add(record[1]);
					yrow.add(record[0]);
				} else {
					if (j == 0) {
						yrow.add(df.format(range.start));
						yrow.add(df.format(range.end));
					} else {
						yrow.add("");
						yrow.add("");
					}

					yrow.add(record[1]);
					yrow.add(record[0]);
				}
				rows.add(yrow);

				totalAppts += (Long) record[0];
				++index;
				hasData = true;
			}
			// The separator is added only for ranges that produced rows, so empty ranges leave no
			// trace in the table.
			if (hasData)
				rows.add(new Vector());
		}

		Vector colnames = new Vector();
		if( period == 'D') {
			colnames.add("From Date");
			colnames.add("Status");
			colnames.add("Total Appts");
		} else {
			colnames.add("From Date");
			colnames.add("To Date");
			colnames.add("Status");
			colnames.add("Total Appts");
		}
		DefaultTableModel model = new DefaultTableModel();
		// The column count matches the row width (three for daily reports, four otherwise), and
		// this model replaces the placeholder set in initComponents.
		model.setDataVector(rows, colnames);
		table.setModel(model);
		totalField.setText(String.valueOf(totalAppts));
	}

	private void initComponents() {

		tableScroll = new JScrollPane();
		table = new JTable();
		totalLabel = new JLabel();
		totalField = new JTextField();

		tableScroll.setBackground(new Color(255, 255, 204));

		table.setBackground(new Color(255, 255, 204));
		table.setModel(new DefaultTableModel(new Object[][] { { null, null }, { null, null }, { null, null }, { null, null }, }, new String[] {
				"Status", "Count" }));
		tableScroll.setViewportView(table);

		totalLabel.setText("Total Appointments:");

		totalField.setBackground(new Color(255, 255, 255));
		totalField.setEditable(false);
		totalField.setFont(new Font("Dialog", 1, 12));
		totalField.setForeground(new Color(255, 0, 51));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tableScroll,
				 GroupLayout.DEFAULT_SIZE, 554,
				Short.MAX_VALUE).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(totalLabel).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addComponent(totalField,
						 GroupLayout.PREFERRED_SIZE, 65,
						 GroupLayout.PREFERRED_SIZE).addContainerGap(
						337, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(tableScroll,
						 GroupLayout.PREFERRED_SIZE, 222,
						 GroupLayout.PREFERRED_SIZE)
						.addGap(27, 27, 27).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(totalLabel).addComponent(totalField,
										 GroupLayout.PREFERRED_SIZE,
										 GroupLayout.DEFAULT_SIZE,
										 GroupLayout.PREFERRED_SIZE)).addContainerGap(32,
								Short.MAX_VALUE)));
	}

	/**
	 * Each pass of the loop sets a range start, advances the calendar by one period and steps back
	 * one day to get the inclusive end, then steps forward a day to reach the next start. For
	 * example, a monthly report from 15 March is aligned to 1 March, so its first range ends on 31
	 * March and the next starts on 1 April.
	 */
	List<DateRange> buildDateRanges() {
		List<DateRange> days = new ArrayList<DateRange>();
		int increment = 0;
		Calendar calendar = Calendar.getInstance();
		Date date = startDate;
		calendar.setTime(date);
		System.out.println("CHAR: " + period);
		// Counts whole days between the dates; for example, 1 January to 5 February at the same
		// time gives 35, which is over 31, so a daily report shows the dialog and returns an empty
		// list, leaving the table empty.
		long se = (endDate.getTime() - startDate.getTime())/1000;
		int days1 = (int)se /(60*60*24);
		switch(period) {
	     
	      case 'D':
	    	  if(days1 > 31) {
	    		  CommonUtil.confirmDialog(this, "The total number of days cannot exceed 31\n" + " Adjust the dates or choose report per week", "Date Range Error");
	    		  return days;
	    	  }
	    	  increment = Calendar.DATE;
	         break; 
	      case 'M':
	    	 increment = Calendar.MONTH;
	    	 // Monthly ranges start on day 1 of the start month, keeping startDate's time of day.
	    	 calendar.set(Calendar.DATE, 1);
	    	 date = calendar.getTime();
	    	 break;
	     
	      case 'W':
	    	  increment = Calendar.WEEK_OF_YEAR;
	    	  // move back to the first day of the week
	    	  calendar.add(Calendar.DAY_OF_YEAR, 1-calendar.get(Calendar.DAY_OF_WEEK));
	    	  // DAY_OF_WEEK counts from 1 for Sunday, so a Wednesday (4) moves back 3 days to
	    	  // Sunday.
	    	  date = calendar.getTime();
	    	  break;
	    	  
	      default:      
	     
	   }

		// Only each range's start is compared with endDate, so the last range can end after
		// endDate.
		while (date.compareTo(endDate) < 0) {
			DateRange range = new DateRange();
			range.start = date;
			calendar.add(increment, 1);
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			range.end = calendar.getTime();
			days.add(range);
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			date = calendar.getTime();
		}
		return days;
	}

	private JLabel totalLabel;
	private JScrollPane tableScroll;
	private JTable table;
	private JTextField totalField;
}
