package com.braritro.emed.print;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.emed.BillingManager;
import com.braritro.emed.BillingTestData;
import com.braritro.emed.PrintHelper;
import com.braritro.emed.ProviderDao;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;

import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Locale;

import javax.swing.JEditorPane;

import org.junit.Test;

/** Invoice of one bill and statement of a period, shown and printed to a PostScript file. */
public class InvoicePanelTest {

	static final Date day = new Date(1267401600000L); // 2010-03-01

	@Test
	public void invoiceAndStatementHoldTheBillLinesAndPrint() throws Exception {
		BillingTestData d = BillingTestData.create("Invoice", day);
		BillingManager manager = new BillingManager();
		SessionBillingBean visit = manager.findBill(d.visit.getId());
		SessionStatusBean copay = new SessionStatusBean();
		copay.setStatus("Partially Paid");
		copay.setPaymentType("Copay");
		copay.setAmountReceived(20.0);
		copay.setPaymentDate(day);
		copay.setSessionBillingBean(visit);
		visit.getSessionStatusBeans().add(copay);
		manager.saveBill(visit);

		// the invoice subtracts the adjustment and the patient's copay; money shows as 0.00 in any locale
		InvoicePanel invoice = new InvoicePanel(manager.findBill(d.visit.getId()));
		// The German locale uses a decimal comma. The default is restored in finally so later code
		// keeps the original locale.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			invoice.displayInvoice();
		} finally {
			Locale.setDefault(locale);
		}
		String text = text(invoice);
		assertTrue(text, text.contains("Bay Clinic") && text.contains("90806") && text.contains("Individual psychotherapy")
				&& text.contains("Medication management") && text.contains("130.00"));
		File ps = print(invoice);
		assertTrue(ps.length() > 1000);
		invoice.dispose();

		// the statement lists both bills; the patient's payments come from the payment history;
		// a provider without a company bills under his own name
		ProviderBean provider = new ProviderDao().findProvider(d.customer.getProviderBean().getId());
		// The company is removed so the statement falls back to the provider's own name.
		provider.setCompanyBean(null);
		new ProviderDao().saveProvider(provider);
		InvoicePanel statement = new InvoicePanel();
		// The end is 86,399,000 ms after the start, which is 23:59:59 of the same day, so the
		// period covers one day.
		statement.displayPeriod(d.customer, day, new Date(day.getTime() + 86399000L));
		text = text(statement);
		assertTrue(text, text.contains("Sam Billing") && text.contains("90862") && text.contains("Missed appointment") && text.contains("175.00"));
		assertTrue(print(statement).length() > 1000);
		statement.dispose();
	}

	static String text(InvoicePanel panel) throws Exception {
		JEditorPane editor = field(panel, "contentEditor");
		return editor.getDocument().getText(0, editor.getDocument().getLength());
	}

	static File print(InvoicePanel panel) throws Exception {
		File file = File.createTempFile("invoice", ".ps");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		try {
			// Prints to the first PostScript stream service, writing the file instead of a
			// printer. More than 1000 bytes is taken as a rendered page.
			new PrintHelper().print((JEditorPane) field(panel, "contentEditor"),
					PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out));
		} finally {
			out.close();
		}
		return file;
	}
}
