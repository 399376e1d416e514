/*
 * Shows the model's rows as labels in 40-pixel slots, divided by one-pixel lines in the theme's
 * line colour, over a gradient background. rebuild recreates every child from the model and fills
 * the lists that the private layout manager reads when positioning. Because of that, rebuild must
 * run before the pane is first laid out.
 */
package com.braritro.emed;

import bizcal.swing.util.GradientArea;
import bizcal.util.BizcalException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;

/**
 * A layered pane showing one label per row of the model, separated by thin
 * lines, on top of a gradient background.
 */
public class GradientLabelPane {

	/** The root layer */
	private JLayeredPane layers;

	/** One label per row of the model. */
	private List rowLabels = new ArrayList();
	/**
	 * Holds one more entry than rowLabels: the top line plus one line under each row.
	 */
	private List separatorLabels = new ArrayList();

	/** Background gradient below the labels. */
	private GradientArea gradient;

	private int width = 100;
	/**
	 * Added below the last row in the preferred height.
	 */
	private int extraHeight = 0;

	private RowModel model;

	private ViewContext theme;



	public GradientLabelPane(RowModel model, ViewContext theme) throws Exception {
		this.model = model;
		this.theme = theme;
		this.layers = new JLayeredPane();
		this.layers.setLayout(new RowLayout());

	}

	/**
	 * Drops every child and recreates the labels from the current model rows, so call it again
	 * after the rows change.
	 */
	public void rebuild() throws Exception {
		layers.removeAll();
		rowLabels.clear();
		separatorLabels.clear();
		JLabel separator = new JLabel();
		separator.setBackground(theme.getLineColor());
		separator.setOpaque(true);
		separatorLabels.add(separator);
		layers.add(separator, new Integer(2));
		for (Iterator it = model.getRows().iterator(); it.hasNext();) {
			ProcedureEntry pe = (ProcedureEntry) it.next();

			JLabel label = new JLabel(pe.getLabel());
			label.setVerticalTextPosition(SwingConstants.CENTER);
			layers.add(label, new Integer(2));
			rowLabels.add(label);
			separator = new JLabel();
			separator.setBackground(theme.getLineColor());
			separator.setOpaque(true);
			separatorLabels.add(separator);
			layers.add(separator, new Integer(2));
		}

		gradient = new GradientArea("LEFT_RIGHT", Color.WHITE, ThemeColors.gradientColor);
		gradient.setOpaque(true);
		gradient.a(false);
		// The gradient goes on layer 1 so it sits beneath the labels and lines on layer 2.
		layers.add(gradient, new Integer(1));
	}


	private class RowLayout implements LayoutManager {

		public void addLayoutComponent(String name, Component comp) {

		}

		public void removeLayoutComponent(Component comp) {

		}

		/**
		 * Height is 40 per row plus extraHeight, e.g. 3 rows with extraHeight 10 give a preferred
		 * size of 100 by 130.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			try {
				return new Dimension(width, 40 * model.getRows().size() + extraHeight);
			} catch (Exception ex) {
				throw BizcalException.a(ex);
			}
		}

		public Dimension minimumLayoutSize(Container parent) {
			return new Dimension(50, 50);
		}

		public void layoutContainer(Container parent) {
			try {
				double slotSize = 40;
				((JLabel) separatorLabels.get(0)).setBounds(0, 0, width, 1);
				// Row i fills y from i*40 to (i+1)*40, indented 5 pixels, and its line sits on the
				// slot's bottom edge; e.g. row 1 spans y 40 to 80 with its line at y 80.
				for (int i = 0; i < rowLabels.size(); i++) {
					((JLabel) rowLabels.get(i)).setBounds(5, (int) (i * slotSize), width - 5, (int) slotSize);
					((JLabel) separatorLabels.get(i + 1)).setBounds(0, (int) ((i + 1) * slotSize), width, 1);


				}
				// Covers the whole parent, not just the row area.
				gradient.setBounds(0, 0, parent.getWidth(), parent.getHeight());
			} catch (Exception ex) {
				throw BizcalException.a(ex);
			}
		}

	}



	public JComponent getComponent() {
		return layers;
	}

	public void setExtraHeight(int extraHeight) {
		this.extraHeight = extraHeight;
	}


}
