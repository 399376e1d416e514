/*
 * Builds the time-axis column of a day view. For each hour from the start boundary it creates an
 * hour label, an hour line, "15" and "45" labels and two minute lines, with a gradient background
 * behind them. The private layout manager scales every hour to the panel's current height.
 * setRange and the constructor call rebuildGrid, which discards and recreates all components, and
 * setOffset reserves extra height.
 */
package com.braritro.emed;

import bizcal.swing.util.GradientArea;
import bizcal.util.BizcalException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DayViewPanel {

	private JPanel panel;

	/**
	 * The layout reads these lists by index. Each hour adds one entry to hourLabels and hourLines
	 * and two entries to halfHourLabels and halfHourLines, and these counts must stay in step.
	 */
	private List<JLabel> hourLabels = new ArrayList<JLabel>();

	private List<JLabel> halfHourLabels = new ArrayList<JLabel>();

	private List<JLabel> hourLines = new ArrayList<JLabel>();

	private List<JLabel> halfHourLines = new ArrayList<JLabel>();

	private Font labelFont = new Font("Verdana", Font.PLAIN, 11);
	
	private GradientArea background;

	private int columnWidth = 40;

	private int hours;

	private int offset = 0;

	private ViewContext settings;
	
	private TimeOfDay startBoundary;

	private TimeOfDay endBoundary;

	private SimpleDateFormat hourFormat;

	private Font hourFont;

	public JComponent getPanel() {
		return panel;
	}

	public DayViewPanel(ViewContext settings,TimeOfDay startBoundary,TimeOfDay endBoundary) throws Exception {
		
		super();
		
		this.settings = settings;
		
		this.startBoundary = startBoundary;
		this.endBoundary = endBoundary;
		
		panel = new JPanel();
		panel.setLayout(new DayViewLayout());

		// With GMT as the zone, the hour is printed from getMillis() without a local time-zone
		// shift. For example, 9 * 3600000 ms gives "09".
		hourFormat = new SimpleDateFormat("HH");
		hourFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		
		hourFont = labelFont.deriveFont(12f);		
		hourFont = hourFont.deriveFont(Font.BOLD);		
		
		rebuildGrid();
		
	}
	
	public void rebuildGrid()
	{
		
		// Any exception is only printed, which leaves whatever components were already added
		// before the failure.
		try
		{
		// For example, a range from 8 to 17 gives 9 rows. An end hour before the start hour gives
		// a negative count, and then the loop adds no rows.
		hours = endBoundary.getHour()-startBoundary.getHour();
		
		// equal boundaries mean a full day
		if(hours == 0)
		hours = 24;
		
	
		hourLabels.clear();
		halfHourLabels.clear();
		hourLines.clear();
		halfHourLines.clear();
		panel.removeAll();
		
		// Steps one hour (3600000 ms) per iteration, so the loop runs exactly hours times.
		for (long startTime = startBoundary.getMillis();startTime < startBoundary.getMillis() + hours * 3600000L; startTime+= 3600000L) {

			Date time = new Date(startTime);
			String date = hourFormat.format(time);

			JLabel hourLabel = new JLabel(date);	
			hourLabel.setVerticalTextPosition(JLabel.CENTER);
			hourLabel.setFont(hourFont);
			panel.add(hourLabel);
			hourLabels.add(hourLabel);

			JLabel line = new JLabel();
			line.setBackground(settings.getLineColor());
			line.setOpaque(true);
			hourLines.add(line);
			panel.add(line);


			JLabel quarterLabel = new JLabel("15");
			quarterLabel.setFont(labelFont);	
			panel.add(quarterLabel);
			halfHourLabels.add(quarterLabel);	

			JLabel quarterLine = new JLabel();
			quarterLine.setBackground(settings.getLineColor());
			quarterLine.setOpaque(true);
			halfHourLines.add(quarterLine);
			panel.add(quarterLine);

			JLabel threeQuarterLabel = new JLabel("45");
			threeQuarterLabel.setFont(labelFont);	
			panel.add(threeQuarterLabel);
			halfHourLabels.add(threeQuarterLabel);	

			JLabel threeQuarterLine = new JLabel();
			threeQuarterLine.setBackground(settings.getLineColor());
			threeQuarterLine.setOpaque(true);
			halfHourLines.add(threeQuarterLine);
			panel.add(threeQuarterLine);	

		}

		// gradient over the whole column
		background = new GradientArea("LEFT_RIGHT",Color.WHITE,ThemeColors.gradientEnd);				
		background.setOpaque(true);
		background.a(false);
		
		// Added last, so it has the lowest Swing z-order and is painted behind the labels and
		// lines.
		panel.add(background);

		
		// Revalidation is needed because all children were replaced, and it makes DayViewLayout
		// position the new components.
		panel.validate();
		panel.updateUI();
		
		}
	     catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setRange(TimeOfDay startBoundary,TimeOfDay endBoundary)
	{
		this.startBoundary = startBoundary;
		this.endBoundary = endBoundary;
		
		rebuildGrid();
	}
	
	/**
	 * Preferred height is DayView.hourSize pixels per hour plus the offset.
	 */
	private int getGridHeight() {
		
		return (DayView.hourSize * hours) + offset;
	}

	/**
	 * Positions children by index in the shared lists rather than by the order they were added.
	 */
	private class DayViewLayout implements LayoutManager {

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(columnWidth, getGridHeight());
		}

		public Dimension minimumLayoutSize(Container parent) {
			return new Dimension(50, 50);
		}

		public void layoutContainer(Container parent) {

			try {

				// For example, a height of 540 with offset 0 and 9 hours gives 60 px per hour and
				// quarterHeight 30, which is half an hour.
				double hourHeight = (double) (parent.getHeight() - offset) / hours;
				double quarterHeight = hourHeight / 2;

				int halfColumnWidth = columnWidth / 2;

				int labelIndex = 0;

				// The hour label fills the left half at the top of the hour, and its line spans
				// the full width at the bottom. The "15" label fills the upper right half and the
				// "45" label the lower right half.
				for(int i=0;i<hourLabels.size();i++) {

					JLabel hourLabel = (JLabel) hourLabels.get(i);
					// time label
					hourLabel.setBounds(0, (int) (i * hourHeight), halfColumnWidth, (int) hourHeight);		
					JLabel line = (JLabel) hourLines.get(i);
					line.setBounds(0, (int) ((i + 1) * hourHeight), columnWidth, 1);
					// 15th label
					JLabel quarterLabel = (JLabel) halfHourLabels.get(labelIndex);
					quarterLabel.setBounds(halfColumnWidth, (int) (i * hourHeight), halfColumnWidth, (int) quarterHeight);		
					JLabel quarterLine = (JLabel) halfHourLines.get(labelIndex);
					quarterLine.setBounds(halfColumnWidth, (int) ((i * hourHeight)+ quarterHeight), halfColumnWidth, 1);		
					labelIndex++;
					// 45th  label
					JLabel lowerQuarterLabel = (JLabel) halfHourLabels.get(labelIndex);
					lowerQuarterLabel.setBounds(halfColumnWidth, (int) ((i * hourHeight) + quarterHeight), halfColumnWidth, (int) quarterHeight);		
					labelIndex++;
				}

				// background gradient covering whole column				
				background.setBounds(0, 0, parent.getWidth(),parent.getHeight());
				

			}

			catch (Exception e) {

				throw BizcalException.a(e);

			}

		}
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
