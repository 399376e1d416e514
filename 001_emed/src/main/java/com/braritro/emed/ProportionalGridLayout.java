/*
 * Places children left to right into a fixed grid of equal cells whose size comes from the
 * container's size. Rows wrap after the given column count, and components beyond rows*columns
 * fall below the container.
 */
package com.braritro.emed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class ProportionalGridLayout implements LayoutManager{

	/**
	 * Stored as doubles so cell sizes divide without integer truncation. For example, 100 px / 3
	 * columns gives 33.33, and each cell is then cast to 33.
	 */
	private double rows;
	private double columns;
	
	public ProportionalGridLayout(int rows,int columns) {
		super();
		
		this.rows = rows;
		this.columns = columns;
	}
	
	public void addLayoutComponent(String name, Component comp) {

	}

	public void removeLayoutComponent(Component comp) {

	}

	/**
	 * Uses the widest and tallest child for every cell. For example, 3 columns with the widest
	 * child at 80 px gives a preferred width of 240.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		
		double row = 0;
		double column = 0;
		
		int width = 0;
		int height = 0;
		
		for (int i = 0; i < parent.getComponents().length; i++) {		
			
			Dimension d = parent.getComponents()[i].getPreferredSize();
			
			if(d.height > height)
				height = d.height;
				
			if(d.width > width)
				width = d.width;
			
			column++;
			
			if(column == columns) {
				column = 0;
				row++;
			}
		}
		
		return new Dimension((int)columns * width,(int)rows * height);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(50,100);
	}

	public void layoutContainer(Container parent) {
		
		double row = 0;
		double column = 0;
		
		double cellWidth = parent.getWidth()/columns;
		double cellHeight = parent.getHeight()/rows;

		
		for (int i = 0; i < parent.getComponents().length; i++) {		

			parent.getComponents()[i].setBounds((int)(column * cellWidth),(int)(row * cellHeight),
					(int)cellWidth,(int)cellHeight);
			
			column++;
			
			if(column == columns) {
				column = 0;
				row++;
			}
		}
		

	}

}
