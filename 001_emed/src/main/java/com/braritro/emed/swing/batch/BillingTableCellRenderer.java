package com.braritro.emed.swing.batch;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints the rows of a billing table in alternating colours
 */
public class BillingTableCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected,
														hasFocus, row, column);
		if (!isSelected)
			cell.setBackground(row % 2 == 0 ? Color.WHITE : new Color(255, 255, 204));
		return cell;
	}
}
