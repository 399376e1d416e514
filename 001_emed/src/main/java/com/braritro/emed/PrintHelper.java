package com.braritro.emed;

import java.awt.print.PrinterException;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JEditorPane;

public class PrintHelper {

	public PrintService findPrintService() {
		return PrintServiceLookup.lookupDefaultPrintService();
	}

	public void print(JEditorPane editor, PrintService service) throws PrinterException {
		editor.print(null, null, false, service, null, true);
	}
}
