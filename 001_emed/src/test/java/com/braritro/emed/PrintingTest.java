package com.braritro.emed;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;

import javax.print.StreamPrintService;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class PrintingTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Pages go to this in-memory PostScript stream, not to a printer. [0] throws if the JVM offers
	 * no PostScript stream service. JUnit makes a new instance for each test, so out starts empty.
	 */
	private final StreamPrintService service = PrinterJob.lookupStreamPrintServices("application/postscript")[0]
			.getPrintService(out);

	@Test
	public void imagePrinterPrintsAComponentOnAPostScriptJob() throws Exception {
		JPanel form = new JPanel(null);
		// 51/255, 102/255 and 153/255 are 0.2, 0.4 and 0.6, the colour values looked for in the
		// PostScript below.
		form.setBackground(new Color(51, 102, 153));
		form.setSize(850, 1100);
		JLabel label = new JLabel("Box 1");
		// The label sits near the bottom-right corner of the 850 by 1100 form, so the whole
		// component has to be printed.
		label.setBounds(762, 1010, 60, 20);
		form.add(label);
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintService(service);

		assertTrue(ImagePrinter.printOnJob(form, job));
		String ps = out.toString("ISO-8859-1");
		assertTrue(ps.startsWith("%!PS"));
		assertTrue(ps.contains("0.2 0.4 0.6"));
		// showpage shows that at least one page was output.
		assertTrue(ps.contains("showpage"));
	}

	@Test
	public void printHelperPrintsAnEditorToTheServiceGiven() throws Exception {
		JEditorPane editor = new JEditorPane("text/html", "<html><body><h1>Invoice</h1></body></html>");
		new PrintHelper().print(editor, service);
		assertTrue(out.toString("ISO-8859-1").startsWith("%!PS"));
	}
}
