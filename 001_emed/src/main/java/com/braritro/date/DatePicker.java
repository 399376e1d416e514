package com.braritro.date;

import com.braritro.emed.DateEventListener;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A date field with a button that opens a month grid. A date chosen in the grid
 * or typed in the field (Enter or leaving the field) fires the DateEventListeners;
 * setDate does not.
 */
public class DatePicker extends JPanel {

	private final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
	private final JTextField field = new JTextField(8);
	private final JButton button = new JButton("...");
	private final JPopupMenu popup = new JPopupMenu();
	private final Calendar month = Calendar.getInstance();
	private Date date;

	public DatePicker() {
		super(new BorderLayout());
		// Strict parsing makes "13/45/2024" fail instead of rolling over into a later date, so a
		// mistyped date resets the field rather than firing.
		format.setLenient(false);
		add(field, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
		// Runs before any listener is attached, so nothing fires, and date is never null
		// afterwards; the button's month.setTime(date) and commitText's format(date) rely on that.
		setDate(null);
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				commitText();
			}
		});
		field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				commitText();
			}
		});
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				month.setTime(date);
				showMonth();
			}
		});
	}

	public Date getDate() {
		return date;
	}

	/** Shows the date without firing; null shows today. */
	public void setDate(Date newDate) {
		// Null gives today at 00:00:00.000. Any other date is copied, so the caller changing its
		// own Date later does not move the picker.
		date = newDate == null ? startOfDay(Calendar.getInstance()) : new Date(newDate.getTime());
		field.setText(format.format(date));
	}

	public void addDateListener(DateEventListener listener) {
		listenerList.add(DateEventListener.class, listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		field.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	private void commitText() {
		String text = field.getText().trim();
		// Text equal to the shown date fires nothing. This covers a focus loss right after Enter
		// and leaving the field unchanged.
		if (text.equals(format.format(date))) {
			return;
		}
		try {
			choose(format.parse(text));
		} catch (ParseException e) {
			// Unparseable text puts back the current date, and no event is fired.
			field.setText(format.format(date));
		}
	}

	private void choose(Date chosen) {
		setDate(chosen);
		// The event carries the stored copy, not the parsed or clicked Date.
		DateEvent event = new DateEvent(this, getDate());
		for (DateEventListener listener : listenerList.getListeners(DateEventListener.class)) {
			listener.dateChanged(event);
		}
	}

	private static Date startOfDay(Calendar day) {
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	private void showMonth() {
		JPanel header = new JPanel(new BorderLayout());
		JButton previous = new JButton("<");
		JButton next = new JButton(">");
		previous.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				month.add(Calendar.MONTH, -1);
				showMonth();
			}
		});
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				month.add(Calendar.MONTH, 1);
				showMonth();
			}
		});
		header.add(previous, BorderLayout.WEST);
		header.add(new JLabel(new SimpleDateFormat("MMMM yyyy").format(month.getTime()), SwingConstants.CENTER), BorderLayout.CENTER);
		header.add(next, BorderLayout.EAST);

		JPanel days = new JPanel(new GridLayout(0, 7));
		String[] names = new DateFormatSymbols().getShortWeekdays();
		for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
			days.add(new JLabel(names[i], SwingConstants.CENTER));
		}
		Calendar day = (Calendar) month.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK counts Sunday as 1, matching the Sunday-first header. If the 1st is a
		// Wednesday (4), three blank cells come before it.
		for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
			days.add(new JLabel());
		}
		int last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= last; d++) {
			day.set(Calendar.DAY_OF_MONTH, d);
			final Date chosen = startOfDay(day);
			JButton dayButton = new JButton(String.valueOf(d));
			dayButton.setMargin(new Insets(1, 1, 1, 1));
			dayButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The popup is hidden before listeners run, so a listener that opens another
					// window is not covered by the grid.
					popup.setVisible(false);
					choose(chosen);
				}
			});
			days.add(dayButton);
		}

		// The popup is rebuilt on every call. The < and > buttons call showMonth again after
		// moving month.
		popup.setVisible(false);
		popup.removeAll();
		JPanel grid = new JPanel(new BorderLayout());
		grid.add(header, BorderLayout.NORTH);
		grid.add(days, BorderLayout.CENTER);
		popup.add(grid);
		// The popup is anchored just below the picker's bottom edge.
		popup.show(this, 0, getHeight());
	}
}
