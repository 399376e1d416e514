/*
 * Shows time slots as a table in a scroll pane, with one row per day and, after a leading Date
 * column, one column per procedure entry. populate fetches each entry's slots by date once and
 * walks the days of the date range. It formats each cell's slots as start-end times joined by
 * commas, then installs the new model and sets column widths.
 */
package com.braritro.emed;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TabularView extends ViewBase {

	private int defaultWidth = 14;

	private JTable table = new JTable();
	private JScrollPane scrollPane = new JScrollPane(table);

	@Override
	public JComponent getComponent() {
		return scrollPane;
	}

	public TabularView(ViewContext context) throws Exception
	{
		super(context);
	}

	@Override
	public void populate() throws Exception {

		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT,
				LocaleProvider.currentLocale());
		DateFormat timeFmt = DateFormat.getTimeInstance(DateFormat.SHORT,
				                                        LocaleProvider.currentLocale());

		DefaultTableModel model = new DefaultTableModel();
		model.addColumn(columnTitle("Date"));

		// Time slots per date, indexed by procedure code. Provides columns of data.
		Map<String, Map<Date, List<TimeSlot>>> procedureToDateToTimeSlots = new HashMap<String, Map<Date, List<TimeSlot>>>();

		for (ProcedureEntry entry : (List<ProcedureEntry>) getEntries()) {

			model.addColumn(entry.getLabel());

			// Fetched once per code, so the day loop below does only map reads.
			procedureToDateToTimeSlots.put(entry.getCode(), slotsByDate(entry.getCode()));
		}

		// The end date itself gets no row, since the loop stops once date is no longer before it.
		for (Date date = getDateRange().getStartDate(); date
				.before(getDateRange().getEndDate()); date = DateUtil.addDays(date, 1)) {

			Vector<Object> row = new Vector<Object>();
			String dateStr = dateFormat.format(date);
			row.add(dateStr);

			for (ProcedureEntry entry : (List<ProcedureEntry>) getEntries()) {
				Map<Date, List<TimeSlot>> procedure = procedureToDateToTimeSlots.get(entry.getCode());
				// The HashMap finds slots only under a key equal to this date to the millisecond;
				// with no match the cell stays empty.
				List<TimeSlot> slots = procedure.get(date);

				StringBuffer text = new StringBuffer();

				if (slots != null) {
					Iterator<TimeSlot> iter = slots.iterator();
					while (iter.hasNext()) {
						TimeSlot slot = iter.next();
						// Two slots give "start-end, start-end", with times in the locale's short
						// format.
						text.append(timeFmt.format(slot.getStart())+"-");
						text.append(timeFmt.format(slot.getEnd()));
						if (iter.hasNext())
							text.append(", ");
					}
				}

				// The cell holds the StringBuffer itself, and the table shows its toString text.
				row.add(text);
			}

			model.addRow(row);
			System.err.println("TabularView: " + row);
		}

		table.setModel(model);
		model.fireTableDataChanged();

		adjustColumnWidths();
	}

	private void adjustColumnWidths() {
		TableColumnModel columnModel = table.getColumnModel();
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			TableColumn tableColumn = columnModel.getColumn(i);
			if (i == 0) {
				// The Date column gets 50 and each procedure column gets 100.
				tableColumn.setWidth(50);
			} else {
				tableColumn.setWidth(100);
			}
		}
	}

	@Override
	public Date getDateAt(int x, int y) {
		return null;
	}

	private String columnTitle(String code) {
		return code;
	}
}
