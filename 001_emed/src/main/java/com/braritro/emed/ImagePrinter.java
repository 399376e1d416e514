package com.braritro.emed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/** Prints a Swing component on one page, scaled down to fit the printable area. */
public class ImagePrinter implements Printable {

	private Component component;

	private ImagePrinter(Component component) {
		this.component = component;
	}

	/** Shows the print dialog; returns false when it is cancelled or printing fails. */
	public static boolean print(Component component) {
		PrinterJob job = PrinterJob.getPrinterJob();
		if (!job.printDialog()) {
			return false;
		}
		return printOnJob(component, job);
	}

	public static boolean printOnJob(Component component, PrinterJob job) {
		job.setPrintable(new ImagePrinter(component));
		try {
			job.print();
			return true;
		} catch (PrinterException e) {
			ErrorHandler.handle(e);
			return false;
		}
	}

	@Override
	public int print(Graphics g, PageFormat format, int page) {
		if (page > 0) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) g;
		g2.translate(format.getImageableX(), format.getImageableY());
		double scale = Math.min(format.getImageableWidth() / component.getWidth(),
				format.getImageableHeight() / component.getHeight());
		if (scale < 1) {
			g2.scale(scale, scale);
		}
		component.print(g2);
		return PAGE_EXISTS;
	}
}
