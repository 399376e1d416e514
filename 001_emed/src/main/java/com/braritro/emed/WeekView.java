package com.braritro.emed;

import bizcal.util.BizcalException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The month view: a grid of weeks by weekdays; each day lists its appointments.
 */
public class WeekView extends ViewBase {

	private JPanel panel = new JPanel(new BorderLayout());
	private JPanel cells = new JPanel(new GridLayout(0, 7));
	private List<Date> cellDates = new ArrayList<Date>();
	private Object firstCalId;

	public WeekView(ViewContext context) throws Exception {
		super(context);
		JPanel names = new JPanel(new GridLayout(1, 7));
		String[] weekdays = new DateFormatSymbols().getWeekdays();
		int firstDay = Calendar.getInstance(LocaleProvider.currentLocale()).getFirstDayOfWeek();
		for (int d = 0; d < 7; d++)
			names.add(new JLabel(weekdays[(firstDay - 1 + d) % 7 + 1], SwingConstants.CENTER));
		panel.add(names, BorderLayout.NORTH);
		panel.add(cells, BorderLayout.CENTER);
	}

	public JComponent getComponent() {
		return panel;
	}

	public void populate() throws Exception {
		cells.removeAll();
		cellDates.clear();
		List entries = getEntries();
		firstCalId = entries.isEmpty() ? null : ((ProcedureEntry) entries.get(0)).getId();
		List<Map<Date, List<TimeSlot>>> slots = new ArrayList<Map<Date, List<TimeSlot>>>();
		for (Object entry : entries)
			slots.add(slotsByDate(((ProcedureEntry) entry).getCode()));
		SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm");
		Calendar month = Calendar.getInstance();
		month.setTime(getDateRange().e());
		Date end = getDateRange().f();
		for (Date day = DateUtil.startOfWeek(getDateRange().e()); day.before(end) || cellDates.size() % 7 != 0; day = DateUtil.addDays(day, 1)) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(day);
			JPanel cell = new JPanel();
			cell.setLayout(new BoxLayout(cell, BoxLayout.Y_AXIS));
			cell.setBorder(BorderFactory.createLineBorder(context.getLineColor()));
			cell.setBackground(cal.get(Calendar.MONTH) == month.get(Calendar.MONTH) ? Color.WHITE : new Color(235, 235, 235));
			cell.add(new JLabel(String.valueOf(cal.get(Calendar.DAY_OF_MONTH))));
			for (int e = 0; e < entries.size(); e++) {
				List<TimeSlot> daySlots = slots.get(e).get(day);
				if (daySlots == null)
					continue;
				for (TimeSlot slot : daySlots) {
					JLabel label = new JLabel(timeFormat.format(slot.getStart()) + " " + summaryOf(slot));
					label.addMouseListener(slotMouse(((ProcedureEntry) entries.get(e)).getId(), slot));
					cell.add(label);
				}
			}
			cell.addMouseListener(new CellMouse());
			cells.add(cell);
			cellDates.add(day);
		}
	}

	/** The day of the cell at (x, y) of the grid, at the start of the working day. */
	public Date getDateAt(int x, int y) throws Exception {
		Component cell = cells.getComponentAt(x, y);
		int index = -1;
		for (int i = 0; i < cells.getComponentCount(); i++)
			if (cells.getComponent(i) == cell)
				index = i;
		if (index < 0)
			return null;
		return new TimeOfDay(AppSettings.dayStart, 0).applyTimeTo(cellDates.get(index));
	}

	/** Double-click on a day creates an appointment on it. */
	private class CellMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			try {
				Component cell = event.getComponent();
				if (event.getClickCount() == 2 && firstCalId != null)
					fireCreateAt(firstCalId, getDateAt(cell.getX() + event.getX(), cell.getY() + event.getY()));
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}
	}
}
