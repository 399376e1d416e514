// Stand-in for org.freixas.jcalendar.JCalendar (JCalendar is served by no registry):
// a month grid of day buttons with previous/next month buttons; a day click fires dateChanged.
package org.freixas.jcalendar;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JCalendar extends JPanel {
	private Calendar selected = Calendar.getInstance();
	private Calendar shown = Calendar.getInstance();
	private List<DateListener> listeners = new ArrayList<DateListener>();
	private JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
	private JPanel days = new JPanel(new GridLayout(0, 7));
	private Font dayFont;

	public JCalendar() {
		super(new BorderLayout());
		JButton prev = new JButton("<");
		JButton next = new JButton(">");
		prev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shown.add(Calendar.MONTH, -1);
				build();
			}
		});
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shown.add(Calendar.MONTH, 1);
				build();
			}
		});
		JPanel header = new JPanel(new BorderLayout());
		header.add(prev, BorderLayout.WEST);
		header.add(monthLabel, BorderLayout.CENTER);
		header.add(next, BorderLayout.EAST);
		add(header, BorderLayout.NORTH);
		add(days, BorderLayout.CENTER);
		build();
	}

	/** Sets the font of the days. */
	public void a(Font font) {
		dayFont = font;
		build();
	}

	public void addDateListener(DateListener listener) {
		listeners.add(listener);
	}

	/** Selects the date and shows its month. */
	public void setDate(Date date) {
		selected.setTime(date);
		shown.setTime(date);
		build();
	}

	private void build() {
		monthLabel.setText(new SimpleDateFormat("MMMM yyyy").format(shown.getTime()));
		days.removeAll();
		String[] names = new DateFormatSymbols().getShortWeekdays();
		for (int d = 0; d < 7; d++)
			days.add(new JLabel(names[(shown.getFirstDayOfWeek() - 1 + d) % 7 + 1], SwingConstants.CENTER));
		Calendar day = (Calendar) shown.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		int blanks = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
		for (int i = 0; i < blanks; i++)
			days.add(new JLabel());
		int last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 1; i <= last; i++) {
			final int dayOfMonth = i;
			JButton button = new JButton(String.valueOf(i));
			if (dayFont != null)
				button.setFont(dayFont);
			button.setEnabled(!(selected.get(Calendar.YEAR) == shown.get(Calendar.YEAR)
					&& selected.get(Calendar.MONTH) == shown.get(Calendar.MONTH)
					&& selected.get(Calendar.DAY_OF_MONTH) == i));
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selected = (Calendar) shown.clone();
					selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					build();
					DateEvent event = new DateEvent(JCalendar.this, (Calendar) selected.clone());
					for (DateListener l : new ArrayList<DateListener>(listeners))
						l.dateChanged(event);
				}
			});
			days.add(button);
		}
		revalidate();
		repaint();
	}
}
