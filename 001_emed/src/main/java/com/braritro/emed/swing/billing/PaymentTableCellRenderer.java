/*
 * Paints payment table rows in bands that alternate between yellow and cyan, starting a new band
 * wherever the group number parsed from column 1 changes. The color chosen for each row index is
 * cached, so later repaints of that row reuse it.
 */
package com.braritro.emed.swing.billing;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PaymentTableCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Cached color per row index; a null entry means that row has not been colored yet.
	 */
	List<Color> rowColors = new ArrayList<Color>();
	Color lastColor = null;
	int  coloredRow = -1;
	@Override
	public Component getTableCellRendererComponent(JTable table, 
						Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, 
														hasFocus, row, column);

		// get throws for a row past the list's end, which is caught so the color gets computed.
		try {
			if(rowColors.get(row) != null)
			{
				cell.setBackground(rowColors.get(row));
				return cell;
			}
		}
		catch(Exception e) {}
		long id = getGroupNumber(table, row);
		
		long prevId = 0;		
		if (row > 0) 
		{
			prevId = getGroupNumber(table, row - 1);
			lastColor = super.getTableCellRendererComponent(table, 
							value, isSelected, hasFocus, row - 1, 1).getBackground();
		}
		if(coloredRow == row && lastColor != null)
		{
			cell.setBackground(lastColor);
			return cell;
		}
		Color color = null;
		// With group numbers 5, 5, 7, row 0 differs from the initial prevId of 0 and gets yellow,
		// row 1 keeps it, and row 2 switches to cyan.
		if (id == prevId) 
		{
			color = lastColor;
		}
		else if (lastColor == Color.YELLOW)
		{
			
			color = Color.CYAN ;
		}
		else
		{
			color = Color.YELLOW;
		}
		
		while(rowColors.size() <= row)
			rowColors.add(null);
		if(row != coloredRow)
			rowColors.set(row, color);
		cell.setBackground(rowColors.get(row));
		return cell;
	}
	
	private long getGroupNumber(JTable table, int row)
	{
		// the group number is the part of column 1 before the first "A"
		String group = (String)table.getModel().getValueAt(row, 1);
		// For "12A3" this yields 12.
		String num = group.substring(0, group.indexOf("A"));
		return new Long(num);
	}
}
