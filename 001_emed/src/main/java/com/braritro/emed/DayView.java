package com.braritro.emed;

import bizcal.util.BizcalException;
import bizcal.util.DateInterval;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import net.fortuna.ical4j.model.Component;
import net.fortuna.ical4j.model.Property;

/**
 * The day view (one day) and week view (seven days): a time grid, one column
 * per day and provider, with the appointments as boxes.
 */
public class DayView extends ViewBase {

	/** Pixels per hour. */
	public static int hourSize = 80;

	private int dayStart;
	private int hours;
	private List entries = new ArrayList();
	private int days = 1;
	private List<JLabel> boxes = new ArrayList<JLabel>();
	private List<TimeSlot> boxSlots = new ArrayList<TimeSlot>();
	private List<Integer> boxColumns = new ArrayList<Integer>();
	private JPanel header = new JPanel();
	private JPanel grid = new GridPanel();
	private JScrollPane scrollPane = new JScrollPane(grid);

	public DayView(ViewConfig config) throws Exception {
		super(config);
		dayStart = config.getDayStart();
		hours = config.getDayEnd() - dayStart;
		if (hours <= 0)
			hours += 24;
		scrollPane.setRowHeaderView(new DayViewPanel(config, new TimeOfDay(config.getDayStart(), 0),
				new TimeOfDay(config.getDayEnd(), 0)).getPanel());
		scrollPane.setColumnHeaderView(header);
		scrollPane.getVerticalScrollBar().setUnitIncrement(hourSize / 4);
		GridMouse mouse = new GridMouse();
		grid.addMouseListener(mouse);
	}

	public JComponent getComponent() {
		return scrollPane;
	}

	public void populate() throws Exception {
		entries = getEntries();
		DateInterval range = getDateRange();
		Date first = DateUtil.startOfDay(range.e());
		days = 0;
		for (Date d = first; d.before(range.f()); d = DateUtil.addDays(d, 1))
			days++;
		header.removeAll();
		grid.removeAll();
		boxes.clear();
		boxSlots.clear();
		boxColumns.clear();
		header.setLayout(new GridLayout(1, Math.max(1, columns())));
		SimpleDateFormat dayFormat = new SimpleDateFormat("EEE M/d");
		SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
		for (int day = 0; day < days; day++) {
			Date date = DateUtil.addDays(first, day);
			for (int e = 0; e < entries.size(); e++) {
				ProcedureEntry entry = (ProcedureEntry) entries.get(e);
				String title = dayFormat.format(date);
				if (entries.size() > 1)
					title += " " + entry.getLabel();
				header.add(new JLabel(title, SwingConstants.CENTER));
				for (TimeSlot slot : loader.getSlots(entry.getId())) {
					if (!DateUtil.startOfDay(slot.getStart()).equals(date))
						continue;
					JLabel box = new JLabel("<html>" + timeFormat.format(slot.getStart()) + " " + summaryOf(slot) + "</html>");
					box.setVerticalAlignment(SwingConstants.TOP);
					box.setOpaque(true);
					box.setBackground(new Color(255, 255, 204));
					box.setBorder(BorderFactory.createLineBorder(Color.GRAY));
					box.addMouseListener(slotMouse(entry.getId(), slot));
					grid.add(box);
					boxes.add(box);
					boxSlots.add(slot);
					boxColumns.add(day * entries.size() + e);
				}
			}
		}
		grid.setPreferredSize(new Dimension(100 * Math.max(1, columns()), hourSize * hours));
		header.setPreferredSize(new Dimension(100 * Math.max(1, columns()), 20));
	}

	private int columns() {
		return days * entries.size();
	}

	private int columnWidth() {
		return grid.getWidth() / Math.max(1, columns());
	}

	private int yOf(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int minutes = (cal.get(Calendar.HOUR_OF_DAY) - dayStart) * 60 + cal.get(Calendar.MINUTE);
		return minutes * hourSize / 60;
	}

	public Date getDateAt(int x, int y) throws Exception {
		int day = x / Math.max(1, columnWidth()) / Math.max(1, entries.size());
		Calendar cal = Calendar.getInstance();
		cal.setTime(DateUtil.addDays(DateUtil.startOfDay(getDateRange().e()), day));
		cal.add(Calendar.MINUTE, dayStart * 60 + y * 60 / hourSize);
		return cal.getTime();
	}

	private Object calIdAt(int x) {
		return ((ProcedureEntry) entries.get(x / Math.max(1, columnWidth()) % entries.size())).getId();
	}

	private class GridPanel extends JPanel {
		GridPanel() {
			super(null);
			setBackground(Color.WHITE);
		}

		public void doLayout() {
			int width = columnWidth();
			for (int i = 0; i < boxes.size(); i++) {
				TimeSlot slot = boxSlots.get(i);
				int top = yOf(slot.getStart());
				int height = Math.max(15, yOf(slot.getEnd()) - top);
				boxes.get(i).setBounds(boxColumns.get(i) * width + 2, top, width - 4, height);
			}
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.setColor(context.getLineColor());
			for (int h = 0; h <= hours; h++) {
				g.drawLine(0, h * hourSize, getWidth(), h * hourSize);
			}
			int width = columnWidth();
			for (int c = 1; c < columns(); c++) {
				g.setColor(c % Math.max(1, entries.size()) == 0 ? Color.GRAY : context.getLineColor());
				g.drawLine(c * width, 0, c * width, getHeight());
			}
		}
	}

	/** Double-click on an empty slot creates an appointment there; a drag creates one over the dragged time. */
	private class GridMouse extends MouseAdapter {
		private Point pressed;

		public void mousePressed(MouseEvent event) {
			pressed = event.getPoint();
		}

		public void mouseReleased(MouseEvent event) {
			try {
				if (pressed == null || entries.isEmpty() || Math.abs(event.getY() - pressed.y) < 10)
					return;
				Date a = getDateAt(pressed.x, Math.min(pressed.y, event.getY()));
				Date b = getDateAt(pressed.x, Math.max(pressed.y, event.getY()));
				fireCreate(calIdAt(pressed.x), new DateInterval(a, b));
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}

		public void mouseClicked(MouseEvent event) {
			try {
				if (event.getClickCount() == 2 && !entries.isEmpty())
					fireCreateAt(calIdAt(event.getX()), getDateAt(event.getX(), event.getY()));
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}
	}
}
