package com.braritro.emed;

import bizcal.util.BizcalException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * The group view: one row per provider, one column per day; each cell lists
 * the provider's appointments of that day.
 */
public class GroupView extends ViewBase {

	private static final int ROW_HEIGHT = 40;

	private GradientLabelPane rowHeader;
	private JPanel header = new JPanel();
	private JPanel cells = new JPanel();
	private JPanel rows = new JPanel(new BorderLayout());
	private JScrollPane scrollPane = new JScrollPane(rows);
	private List<Date> cellDates = new ArrayList<Date>();

	public GroupView(ViewContext context, SessionLoader loader) throws Exception {
		super(context);
		setSessionLoader(loader);
		rowHeader = new GradientLabelPane(loader, context);
		rowHeader.rebuild();
		rows.add(cells, BorderLayout.NORTH);
		scrollPane.setRowHeaderView(rowHeader.getComponent());
		scrollPane.setColumnHeaderView(header);
	}

	public JComponent getComponent() {
		return scrollPane;
	}

	public void populate() throws Exception {
		rowHeader.rebuild();
		header.removeAll();
		cells.removeAll();
		cellDates.clear();
		List<Date> days = new ArrayList<Date>();
		for (Date d = DateUtil.startOfDay(getDateRange().e()); d.before(getDateRange().f()); d = DateUtil.addDays(d, 1))
			days.add(d);
		List entries = getEntries();
		header.setLayout(new GridLayout(1, days.size()));
		cells.setLayout(new GridLayout(entries.size(), days.size()));
		SimpleDateFormat dayFormat = new SimpleDateFormat("EEE M/d");
		for (Date day : days)
			header.add(new JLabel(dayFormat.format(day), SwingConstants.CENTER));
		SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm");
		for (Object o : entries) {
			ProcedureEntry entry = (ProcedureEntry) o;
			Map<Date, List<TimeSlot>> slots = slotsByDate(entry.getCode());
			for (Date day : days) {
				JPanel cell = new JPanel();
				cell.setLayout(new BoxLayout(cell, BoxLayout.Y_AXIS));
				cell.setBackground(Color.WHITE);
				cell.setBorder(BorderFactory.createLineBorder(context.getLineColor()));
				if (slots.get(day) != null) {
					for (TimeSlot slot : slots.get(day)) {
						JLabel label = new JLabel(timeFormat.format(slot.getStart()) + " " + summaryOf(slot));
						label.addMouseListener(slotMouse(entry.getId(), slot));
						cell.add(label);
					}
				}
				cell.addMouseListener(new CellMouse(entry.getId(), day));
				cells.add(cell);
				cellDates.add(day);
			}
		}
		cells.setPreferredSize(new Dimension(100 * days.size(), ROW_HEIGHT * entries.size()));
		header.setPreferredSize(new Dimension(100 * days.size(), 20));
	}

	/** The day of the cell at (x, y), at the start of the working day. */
	public Date getDateAt(int x, int y) throws Exception {
		for (int i = 0; i < cells.getComponentCount(); i++)
			if (cells.getComponent(i).getBounds().contains(x, y))
				return new TimeOfDay(AppSettings.dayStart, 0).applyTimeTo(cellDates.get(i));
		return null;
	}

	/** Double-click on a cell creates an appointment for its provider and day. */
	private class CellMouse extends MouseAdapter {
		private Object calId;
		private Date day;

		CellMouse(Object calId, Date day) {
			this.calId = calId;
			this.day = day;
		}

		public void mouseClicked(MouseEvent event) {
			try {
				if (event.getClickCount() == 2)
					fireCreateAt(calId, new TimeOfDay(AppSettings.dayStart, 0).applyTimeTo(day));
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}
	}
}
