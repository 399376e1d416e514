package com.braritro.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braritro.emed.DateEventListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DatePickerTest {

	private final List<Date> fired = new ArrayList<Date>();
	private DatePicker picker;

	@Test
	public void setDateKeepsTheDateWithoutFiringAndUserChoicesFire() throws Exception {
		// Builds and drives the Swing components on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			picker = new DatePicker();
			picker.addDateListener(new DateEventListener() {
				public void dateChanged(DateEvent e) {
					fired.add(e.getDate());
				}
			});
			// Arbitrary milliseconds are kept exactly, showing that setDate does not truncate to
			// the day.
			Date set = new Date(1234567890123L);
			picker.setDate(set);
			assertEquals(set, picker.getDate());
			picker.setDate(null);
			assertEquals(today(), picker.getDate());
			assertTrue(fired.isEmpty());

			JTextField field = find(picker, JTextField.class, null);
			// Month 13 is rejected: the field returns to today's text and nothing fires.
			field.setText("13/45/2024");
			field.postActionEvent();
			assertTrue(fired.isEmpty());
			assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(today()), field.getText());
			// 2024 is a leap year, so 29 February passes strict parsing and fires once.
			field.setText("02/29/2024");
			field.postActionEvent();
			assertEquals(date(2024, 2, 29), picker.getDate());
			assertEquals(List.of(date(2024, 2, 29)), fired);

			JFrame frame = new JFrame();
			frame.add(picker);
			frame.pack();
			frame.setVisible(true);
			// The grid opens on February 2024, the month of the picker's date. The "15" button is
			// searched for in every showing window.
			find(picker, JButton.class, "...").doClick();
			JButton day15 = null;
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && day15 == null) {
					day15 = find(w, JButton.class, "15");
				}
			}
			day15.doClick();
			assertEquals(date(2024, 2, 15), picker.getDate());
			// Only the text entry and the day click fired.
			assertEquals(2, fired.size());

			picker.setEnabled(false);
			assertFalse(field.isEnabled());
			frame.dispose();
		});
	}

	private static Date today() {
		Calendar c = Calendar.getInstance();
		return date(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	private static Date date(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// clear() leaves the time at 00:00:00.000, matching what the picker stores.
		c.set(year, month - 1, day);
		return c.getTime();
	}

	private static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
