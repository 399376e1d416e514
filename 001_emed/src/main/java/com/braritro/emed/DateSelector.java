package com.braritro.emed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Previous / next buttons that move a date by a week and tell the listeners.
 */
public class DateSelector {
	private Date date = new Date();
	private int field;
	private List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	private JPanel panel = new JPanel();

	public DateSelector() {
		this(Calendar.WEEK_OF_YEAR);
	}

	protected DateSelector(int field) {
		this.field = field;
		panel.add(stepButton("<", -1));
		panel.add(stepButton(">", 1));
	}

	private JButton stepButton(String text, final int amount) {
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				cal.add(field, amount);
				date = cal.getTime();
				ChangeEvent change = new ChangeEvent(DateSelector.this);
				for (ChangeListener l : listeners)
					l.stateChanged(change);
			}
		});
		return button;
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public JComponent getComponent() {
		return panel;
	}
}
