/*
 * Shows a report screen where the user picks a From and To date and a Day, Week or Month period,
 * then presses Billing Report or Calendar Report to build a report panel for those choices. Both
 * button handlers first copy the picker dates into the shared startDate and endDate fields. They
 * then turn the selected radio button into a one-letter period code and hand a newly built report
 * panel to showPanel. showPanel swaps that panel into the content area in place of the panel that
 * currentPanel tracks, which starts as an empty placeholder, and then records the new one.
 */
package com.braritro.emed.swing;

import com.braritro.date.DatePicker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class ReportPanel extends JPanel {

	/**
	 * Filled by readDates on each button click and passed to the report panel constructors; both
	 * stay null until the first click.
	 */
	Date startDate, endDate;
	/**
	 * The component that now occupies the report slot in contentPanel's layout; showPanel replaces
	 * exactly this component, so it must always be the one actually managed by that layout.
	 */
	Component currentPanel;

	/**
	 * initComponents must run first because it creates placeholderPanel, which then becomes the
	 * first current panel.
	 */
	public ReportPanel() {
		initComponents();
		currentPanel = placeholderPanel;
	}

	/**
	 * Reads both pickers at the moment of the click, so a report always uses the dates shown at
	 * that moment.
	 */
	private void readDates() {
		startDate = fromPicker.getDate();
		endDate = toPicker.getDate();
	
	}

	/**
	 * Creates every child component before any layout refers to it, then nests three GroupLayouts:
	 * the date controls in datePanel, the period radio buttons above the placeholder in
	 * contentPanel, and those two panels side by side in this panel.
	 */
	private void initComponents() {

		periodGroup = new ButtonGroup();
		datePanel = new JPanel();
		billingButton = new JButton();
		calendarButton = new JButton();
		fromPicker = new DatePicker();
		fromLabel = new JLabel();
		toLabel = new JLabel();
		toPicker = new DatePicker();
		contentPanel = new JPanel();
		placeholderPanel = new JPanel();
		periodPanel = new JPanel();
		weekButton = new JRadioButton();
		monthButton = new JRadioButton();
		dayButton = new JRadioButton();

		datePanel.setBackground(new Color(255, 255, 204));
		datePanel.setBorder(BorderFactory.createEtchedBorder());

		billingButton.setBackground(new Color(153, 255, 255));
		billingButton.setForeground(new Color(51, 0, 0));
		billingButton.setText("Billing Report");
		billingButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onBillingClicked(evt);
			}
		});

		calendarButton.setBackground(new Color(153, 255, 255));
		calendarButton.setForeground(new Color(51, 0, 0));
		calendarButton.setText("Calendar Report");
		calendarButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onCalendarClicked(evt);
			}
		});

		fromLabel.setText("From");

		toLabel.setText("To");

		GroupLayout dateLayout = new GroupLayout(datePanel);
		datePanel.setLayout(dateLayout);
		// The pickers are indented 48 pixels and the buttons 58; the buttons' parallel group is
		// not resizable and both may grow to Short.MAX_VALUE, so both buttons take the width of
		// the wider one.
		dateLayout.setHorizontalGroup(dateLayout.createParallelGroup(Alignment.LEADING).addGroup(
				dateLayout
						.createSequentialGroup()
						.addGroup(
								dateLayout
										.createParallelGroup(Alignment.LEADING)
										.addGroup(dateLayout.createSequentialGroup().addContainerGap().addComponent(fromLabel))
										.addGroup(dateLayout.createSequentialGroup().addContainerGap().addComponent(toLabel))
										.addGroup(
												dateLayout
														.createSequentialGroup()
														.addGap(48, 48, 48)
														.addGroup(
																dateLayout
																		.createParallelGroup(Alignment.TRAILING)
																		.addComponent(fromPicker, GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(toPicker, GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addGroup(
												dateLayout
														.createSequentialGroup()
														.addGap(58, 58, 58)
														.addGroup(
																dateLayout
																		.createParallelGroup(Alignment.TRAILING, false)
																		.addComponent(billingButton, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.addComponent(calendarButton, Alignment.LEADING,
																				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))).addContainerGap(35, Short.MAX_VALUE)));
		// Stacks the From label and picker, the To label and picker, then the two buttons at fixed
		// heights of 44 and 47 pixels; the trailing container gap takes up any extra height.
		dateLayout.setVerticalGroup(dateLayout.createParallelGroup(Alignment.LEADING).addGroup(
				dateLayout
						.createSequentialGroup()
						.addGap(31, 31, 31)
						.addComponent(fromLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(fromPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(toLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(toPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(40, 40, 40)
						.addComponent(billingButton, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addGap(19, 19, 19)
						.addComponent(calendarButton, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(212, Short.MAX_VALUE)));

		contentPanel.setBorder(BorderFactory.createEtchedBorder());

		placeholderPanel.setBorder(BorderFactory.createEtchedBorder());
		placeholderPanel.setAutoscrolls(true);

		GroupLayout placeholderLayout = new GroupLayout(placeholderPanel);
		placeholderPanel.setLayout(placeholderLayout);
		// The placeholder has no children; it only reserves a preferred area of 731 by 433 pixels,
		// shrinkable to zero, until a report replaces it.
		placeholderLayout.setHorizontalGroup(placeholderLayout.createParallelGroup(Alignment.LEADING).addGap(0, 731, Short.MAX_VALUE));
		placeholderLayout.setVerticalGroup(placeholderLayout.createParallelGroup(Alignment.LEADING).addGap(0, 433, Short.MAX_VALUE));

		periodPanel.setBackground(new Color(255, 0, 0));

		// All three radio buttons share one ButtonGroup, so only one can be selected; Week starts
		// selected, so clicking a report button without changing the period asks for a weekly
		// report.
		periodGroup.add(weekButton);
		weekButton.setSelected(true);
		weekButton.setText("Week");
		weekButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		weekButton.setMargin(new Insets(0, 0, 0, 0));

		periodGroup.add(monthButton);
		monthButton.setText("Month");
		monthButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		monthButton.setMargin(new Insets(0, 0, 0, 0));

		periodGroup.add(dayButton);
		dayButton.setText("Day");
		dayButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		dayButton.setMargin(new Insets(0, 0, 0, 0));

		GroupLayout periodLayout = new GroupLayout(periodPanel);
		periodPanel.setLayout(periodLayout);
		periodLayout.setHorizontalGroup(periodLayout.createParallelGroup(Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				periodLayout
						.createSequentialGroup()
						.addGap(64, 64, 64)
						.addComponent(weekButton)
						.addGap(204, 204, 204)
						.addComponent(monthButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 256, Short.MAX_VALUE).addComponent(dayButton)
						.addGap(63, 63, 63)));
		periodLayout.setVerticalGroup(periodLayout.createParallelGroup(Alignment.LEADING).addGroup(
				periodLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								periodLayout.createParallelGroup(Alignment.BASELINE).addComponent(dayButton).addComponent(weekButton)
										.addComponent(monthButton)).addContainerGap(27, Short.MAX_VALUE)));

		GroupLayout contentLayout = new GroupLayout(contentPanel);
		contentPanel.setLayout(contentLayout);
		// Both periodPanel and the placeholder stretch to the full width. Vertically, the period
		// row keeps its preferred height and the placeholder takes the rest. Because showPanel
		// uses GroupLayout.replace, a report panel inherits exactly these constraints.
		contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(periodPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(placeholderPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		contentLayout.setVerticalGroup(contentLayout.createParallelGroup(Alignment.LEADING).addGroup(
				contentLayout
						.createSequentialGroup()
						.addComponent(periodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(placeholderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// datePanel keeps its preferred width while contentPanel takes all remaining width;
		// vertically both fill this panel.
		GroupLayout panelLayout = new GroupLayout(this);
		setLayout(panelLayout);
		panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(Alignment.LEADING).addGroup(
				panelLayout
						.createSequentialGroup()
						.addComponent(datePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		panelLayout.setVerticalGroup(panelLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(datePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(contentPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}

	/**
	 * Dates are read first so the constructor gets the current picker values, and loadReport runs
	 * before showPanel so the panel is filled before it is placed in the content area.
	 */
	private void onBillingClicked(ActionEvent evt) {
		readDates();
		// Starts at 'D' and is changed only when Week or Month is selected, so Day also yields
		// 'D'; for example, with Month selected the panel receives 'M'.
		int code = 'D';
		if(weekButton.isSelected()) {
			code = 'W';
		} else if(monthButton.isSelected()) {
			code = 'M';
		} 
		
		ReportBillingPanel panel = new ReportBillingPanel(startDate, endDate, (char)code);
		panel.loadReport();
		showPanel(panel);
	}

	/**
	 * Uses the same date and period handling as the billing handler, but the scheduling panel
	 * fills its own table in its constructor, so no separate load call is made.
	 */
	private void onCalendarClicked(ActionEvent evt) {
	
		readDates();
		
		int code = 'D';
		if(weekButton.isSelected()) {
			code = 'W';
		} else if(monthButton.isSelected()) {
			code = 'M';
		} 
		showPanel(new ReportScheduling(startDate, endDate, (char)code));
	}

	/**
	 * Puts panel where currentPanel was and remembers it, so the next call replaces this one in
	 * turn. Passing a panel equal to the current one does nothing.
	 */
	public void showPanel(Component panel) {

		if (!currentPanel.equals(panel)) {
			// The cast holds because initComponents gave contentPanel a GroupLayout;
			// GroupLayout.replace throws IllegalArgumentException if either argument is null or
			// currentPanel is not managed by this layout.
			GroupLayout layout = (GroupLayout) contentPanel.getLayout();
			layout.replace(currentPanel, panel);
			currentPanel = panel;
		}
	}

	private JButton billingButton;
	private ButtonGroup periodGroup;
	private JButton calendarButton;
	private JRadioButton dayButton;
	private JLabel fromLabel;
	private JLabel toLabel;
	private JPanel datePanel;
	private JPanel periodPanel;
	private JRadioButton monthButton;
	private JPanel contentPanel;
	private DatePicker toPicker;
	private DatePicker fromPicker;
	private JPanel placeholderPanel;
	private JRadioButton weekButton;
}
